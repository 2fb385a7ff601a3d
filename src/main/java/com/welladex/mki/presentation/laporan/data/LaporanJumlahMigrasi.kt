/*
 * Four integer counts that Gson reads from JSON, each from the key of the same name.
 */
package com.welladex.mki.presentation.laporan.data

import com.google.gson.annotations.SerializedName

/**
 * The properties are vars, so the counts can be changed after parsing.
 */
data class LaporanJumlahMigrasi(
    @SerializedName("migrasi_selesai")
    var migrasi_selesai: Int = 0,
    @SerializedName("permintaan_migrasi")
    var permintaan_migrasi: Int = 0,
    @SerializedName("migrasi_pending")
    var migrasi_pending: Int = 0,
    @SerializedName("migrasi_gagal")
    var migrasi_gagal: Int = 0,
)
