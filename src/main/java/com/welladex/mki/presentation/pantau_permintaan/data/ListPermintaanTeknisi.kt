/*
 * Groups SpkEntity records into one list per request kind, under the same JSON keys that
 * InfoPermintaan uses for its per-kind counts, but without a role name or total.
 */
package com.welladex.mki.presentation.pantau_permintaan.data

import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.google.gson.annotations.SerializedName

/**
 * Each list defaults to empty, so a kind missing from the JSON leaves an empty list rather than
 * null.
 */
data class ListPermintaanTeknisi(
    @SerializedName("semua")
    var semua: List<SpkEntity> = emptyList(),
    @SerializedName("pemasangan")
    var pemasangan: List<SpkEntity> = emptyList(),
    @SerializedName("ubah_paket")
    var ubah_paket: List<SpkEntity> = emptyList(),
    @SerializedName("mutasi")
    var mutasi: List<SpkEntity> = emptyList(),
    @SerializedName("reconnect")
    var reconnect: List<SpkEntity> = emptyList(),
    @SerializedName("pemutusan")
    var pemutusan: List<SpkEntity> = emptyList(),
    @SerializedName("pengaduan")
    var pengaduan: List<SpkEntity> = emptyList(),
    @SerializedName("migrasi")
    var migrasi: List<SpkEntity> = emptyList(),
)
