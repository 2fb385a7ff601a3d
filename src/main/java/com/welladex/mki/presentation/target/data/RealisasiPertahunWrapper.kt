/*
 * Holds a Gson-parsed response that pairs a target filter with a list of integer realisation
 * values.
 */
package com.welladex.mki.presentation.target.data

import com.google.gson.annotations.SerializedName

data class RealisasiPertahunWrapper(
    @SerializedName("filter")
    var filter: FilterTarget = FilterTarget(),
    @SerializedName("realisasi")
    var realisasi: ArrayList<Int> = arrayListOf()
)
