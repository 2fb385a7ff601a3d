/*
 * Gson-mapped filter values serialized under snake_case keys. tahuns starts as an empty list, and
 * the other fields start as zero or an empty string.
 */
package com.welladex.mki.presentation.tagihan.data.riwayat_tagihan

import com.google.gson.annotations.SerializedName

data class FilterTagihan(
       @SerializedName("tahuns")
        var tahuns: ArrayList<String> = ArrayList(),
        @SerializedName("status_lunas")
        var statusLunas: Int = 0,
        @SerializedName("pelanggan_id")
        var pelangganId: Int = 0,
        @SerializedName("pelanggan_nama")
        var pelangganNama: String = "",
)
