/*
 * Holds one Gson-mapped JSON object that pairs a filter with aggregate lists, a single total, a
 * list of totals and an entry list, each bound to its JSON key by @SerializedName.
 */
package com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, which Gson
 * uses, so keys absent from the JSON keep these empty defaults instead of null.
 */
data class AgregatSpkWrapper(
    @SerializedName("filter")
    var filter: AgregatSpkFilter = AgregatSpkFilter(),

    @SerializedName("agregat_spk")
    var agregat_spk: List<AgregatSpk> = emptyList(),

    @SerializedName("agregat_spk_total")
    var agregatSpkTotal: AgregatSpkTotal = AgregatSpkTotal(),

    @SerializedName("agregat_spk_total_all")
    var agregat_spk_total_all: List<AgregatSpkTotal> = emptyList(),

    @SerializedName("agregat_spk_masuk_list")
    var agregat_spk_masuk_list: ArrayList<AgregatSpkMasuk> = arrayListOf()

)
