/*
 * Holds a Gson-parsed target response: the filter, an aggregate summary and the customers not yet
 * paid off.
 */
package com.welladex.mki.presentation.target.data

import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

/**
 * The summary field reads the JSON key agregatIuranTotal.
 */
data class InfoTargetWrapper(
    @SerializedName("filter")
    var filter: FilterTarget = FilterTarget(),
    @SerializedName("agregatIuranTotal")
    var info: InfoTarget = InfoTarget(),
    @SerializedName("pelanggan_belum_lunas")
    var pelangganBelumLunas: ArrayList<Pelanggan> = arrayListOf()
)
