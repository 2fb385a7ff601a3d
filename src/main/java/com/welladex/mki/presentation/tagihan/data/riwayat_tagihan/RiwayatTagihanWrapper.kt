/*
 * Holds a Gson-deserialized bill-history response: the filter, the info block and the bills. Every
 * field has a default, so a key missing from the JSON keeps an empty value.
 */
package com.welladex.mki.presentation.tagihan.data.riwayat_tagihan

import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.google.gson.annotations.SerializedName

data class RiwayatTagihanWrapper(
    @SerializedName("filter")
    var filter: FilterTagihan = FilterTagihan(),
    @SerializedName("info")
    var info: InfoRiwayatTagihan = InfoRiwayatTagihan(),
    @SerializedName("tagihan")
    var tagihan: ArrayList<Tagihan> = arrayListOf()
)
