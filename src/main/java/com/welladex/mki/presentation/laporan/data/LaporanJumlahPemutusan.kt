/*
 * Holds four integer counts that Gson fills from the matching JSON keys of a report response.
 */
package com.welladex.mki.presentation.laporan.data

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to zero, so a key absent from the JSON reads as 0.
 */
data class LaporanJumlahPemutusan
(
    @SerializedName("pemutusan_selesai")
    var pemutusan_selesai:Int = 0,

    @SerializedName("pemutusan_gagal")
    var pemutusan_gagal:Int = 0,

    @SerializedName("permintaan_pemutusan")
    var permintaan_pemutusan:Int = 0,

    @SerializedName("pemutusan_pending")
    var pemutusan_pending:Int = 0,
)
