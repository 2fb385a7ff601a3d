/*
 * Carries a role name, a total and one request count per kind, each read by Gson from the
 * snake_case JSON key named in its SerializedName.
 */
package com.welladex.mki.presentation.pantau_permintaan.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and any key missing
 * from the JSON leaves "" or 0.
 */
data class InfoPermintaan(
    @SerializedName("roles_name")
    var rolesName: String = "",
    @SerializedName("total_permintaan")
    var totalPermintaan: Int = 0,
    @SerializedName("semua")
    var semua: Int = 0,
    @SerializedName("pemasangan")
    var pemasangan: Int = 0,
    @SerializedName("ubah_paket")
    var ubahPaket: Int = 0,
    @SerializedName("mutasi")
    var mutasi: Int = 0,
    @SerializedName("reconnect")
    var reconnect: Int = 0,
    @SerializedName("pemutusan")
    var pemutusan: Int = 0,
    @SerializedName("pengaduan")
    var pengaduan: Int = 0,
    @SerializedName("migrasi")
    var migrasi: Int = 0,
)
