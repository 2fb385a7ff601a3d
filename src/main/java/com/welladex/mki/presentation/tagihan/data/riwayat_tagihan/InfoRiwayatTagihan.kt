/*
 * Gson-mapped holder for four integer values: total, total_tagihan_nunggak,
 * total_tagihan_tidak_nunggak and rataan_percepatan_bayar. Each defaults to zero.
 */
package com.welladex.mki.presentation.tagihan.data.riwayat_tagihan

import com.google.gson.annotations.SerializedName

data class InfoRiwayatTagihan(
        @SerializedName("total")
        var total: Int = 0,
        @SerializedName("total_tagihan_nunggak")
        var total_tagihan_nunggak: Int = 0,
        @SerializedName("total_tagihan_tidak_nunggak")
        var total_tagihan_tidak_nunggak: Int = 0,
        @SerializedName("rataan_percepatan_bayar")
        var rataan_percepatan_bayar: Int = 0,
)
