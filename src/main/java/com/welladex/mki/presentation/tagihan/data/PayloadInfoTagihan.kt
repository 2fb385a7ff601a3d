/*
 * Carries a bill code, an id and a payment date as strings, mapped to snake_case JSON keys by
 * Gson, each defaulting to empty.
 */
package com.welladex.mki.presentation.tagihan.data

import com.google.gson.annotations.SerializedName

data class PayloadInfoTagihan(
    @SerializedName("kode_tagihan")
    var kode_tagihan: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("tanggal_bayar")
    var tanggal_bayar: String = "",
)
