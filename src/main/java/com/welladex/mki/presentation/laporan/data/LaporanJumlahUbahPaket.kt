/*
 * Holds four integer counts bound by Gson to the JSON keys in their annotations.
 */
package com.welladex.mki.presentation.laporan.data

import com.google.gson.annotations.SerializedName

/**
 * The properties are var with zero defaults, so their values can be changed after parsing.
 */
data class LaporanJumlahUbahPaket
(
    @SerializedName("ubah_paket_selesai")
    var ubah_paket_selesai:Int = 0,

    @SerializedName("permintaan_ubah_paket")
    var permintaan_ubah_paket:Int = 0,

    @SerializedName("ubah_paket_pending")
    var ubah_paket_pending:Int = 0,

    @SerializedName("ubah_paket_gagal")
    var ubah_paket_gagal:Int = 0,
)
