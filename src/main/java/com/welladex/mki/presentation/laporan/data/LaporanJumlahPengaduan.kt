/*
 * Holds five integer counts that Gson fills from the JSON keys named in each SerializedName
 * annotation.
 */
package com.welladex.mki.presentation.laporan.data

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-argument constructor exists and any missing key stays 0.
 */
data class LaporanJumlahPengaduan (
    @SerializedName("pengaduan_masuk")
    var pengaduan_masuk: Int = 0,

    @SerializedName("pengaduan_dijadwalkan")
    var pengaduan_dijadwalkan: Int = 0,

    @SerializedName("pengaduan_selesai")
    var pengaduan_selesai: Int = 0,

    @SerializedName("pengaduan_gagal")
    var pengaduan_gagal: Int = 0,

    @SerializedName("pengaduan_pending")
    var pengaduan_pending: Int = 0,
)
