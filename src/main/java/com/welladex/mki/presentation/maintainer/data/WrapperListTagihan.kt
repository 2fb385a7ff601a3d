/*
 * Gson-mapped holder pairing a FilterTagihan under "filter" with a Tagihan list under "tagihans";
 * defaults are FilterTagihan() and an empty list.
 */
package com.welladex.mki.presentation.maintainer.data

import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.google.gson.annotations.SerializedName

data class WrapperListTagihan(
    @SerializedName("filter") var filter: FilterTagihan = FilterTagihan(),
    @SerializedName("tagihans") var tagihans: ArrayList<Tagihan> = ArrayList()
)
