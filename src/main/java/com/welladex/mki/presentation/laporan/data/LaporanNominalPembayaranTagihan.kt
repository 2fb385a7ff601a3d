/*
 * Holds two Double amounts that Gson reads from the JSON keys in their annotations.
 */
package com.welladex.mki.presentation.laporan.data

import com.google.gson.annotations.SerializedName

/**
 * Both amounts default to 0.0 when their key is absent.
 */
data class LaporanNominalPembayaranTagihan(
    @SerializedName("nominal_pembayaran_tagihan_hari_ini")
    var nominal_pembayaran_tagihan_hari_ini:Double = 0.0,

    @SerializedName("nominal_pembayaran_tagihan_bulan_ini")
    var nominal_pembayaran_tagihan_bulan_ini:Double = 0.0
)
