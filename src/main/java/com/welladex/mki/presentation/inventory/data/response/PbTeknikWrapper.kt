/*
 * Groups a list of PbTeknik records under one tanggal string.
 */
package com.welladex.mki.presentation.inventory.data.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * isExpand is also read from the JSON key is_expand and stays false when that key is absent.
 */
data class PbTeknikWrapper(
    @SerializedName("tanggal")
    var tanggal: String = "",
    @SerializedName("pb_teknik")
    var pbTeknik: ArrayList<PbTeknik> = arrayListOf(),
    @SerializedName("is_expand")
    var isExpand: Boolean = false,
)
