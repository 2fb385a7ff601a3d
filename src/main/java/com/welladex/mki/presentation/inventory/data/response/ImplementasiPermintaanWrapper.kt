/*
 * Gson groups parsed ImplementasiPermintaan entries under their tanggal_pemakaian date.
 */
package com.welladex.mki.presentation.inventory.data.response

import com.google.gson.annotations.SerializedName

/**
 * isExpand also maps to a JSON key, default false.
 */
data class ImplementasiPermintaanWrapper (
    @SerializedName("tanggal_pemakaian") var tanggal: String = "",
    @SerializedName("pemakaian") var pemakaian: ArrayList<ImplementasiPermintaan> = arrayListOf<ImplementasiPermintaan>(),
    @SerializedName("is_expand") var isExpand: Boolean = false
)
