/*
 * Holds four integer counts that Gson parses from JSON keys matching the property names.
 */
package com.welladex.mki.presentation.laporan.data

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON keeps its default of 0 instead of failing.
 */
data class LaporanJumlahMutasi(
    @SerializedName("mutasi_selesai")
    var mutasi_selesai: Int = 0,
    @SerializedName("permintaan_mutasi")
    var permintaan_mutasi: Int = 0,
    @SerializedName("mutasi_pending")
    var mutasi_pending: Int = 0,
    @SerializedName("mutasi_gagal")
    var mutasi_gagal: Int = 0,
)
