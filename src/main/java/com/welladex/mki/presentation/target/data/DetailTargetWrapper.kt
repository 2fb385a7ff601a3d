/*
 * Gson-mapped pairing of one FilterTarget with a list of Pelanggan, both defaulting to empty
 * instances.
 */
package com.welladex.mki.presentation.target.data

import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

data class DetailTargetWrapper (
    @SerializedName("filter")
    var filter: FilterTarget = FilterTarget(),
    @SerializedName("pelanggans")
    var pelanggans: ArrayList<Pelanggan> = arrayListOf()
)
