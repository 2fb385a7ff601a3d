/*
 * Pairs a FilterPermintaan with its list of SpkEntity under the JSON keys filter and permintaans,
 * both defaulting to empty.
 */
package com.welladex.mki.presentation.admin_permintaan.data

import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.google.gson.annotations.SerializedName

data class WrapperListPermintaan(
    @SerializedName("filter")
    var filter: FilterPermintaan = FilterPermintaan(),

    @SerializedName("permintaans")
    var permintaans: ArrayList<SpkEntity> = arrayListOf()
)
