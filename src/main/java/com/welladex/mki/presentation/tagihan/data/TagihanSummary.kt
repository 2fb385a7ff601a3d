/*
 * Gson maps a JSON object's pelanggan, kode_tagihans and bulan_tagihans keys onto these mutable
 * properties.
 */
package com.welladex.mki.presentation.tagihan.data

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep the empty defaults.
 */
data class TagihanSummary(
    @SerializedName("pelanggan")
    var pelanggan: String = "",

    @SerializedName("kode_tagihans")
    var kode_tagihans: ArrayList<String> = arrayListOf(),

    @SerializedName("bulan_tagihans")
    var bulan_tagihans: ArrayList<String> = arrayListOf()
)
