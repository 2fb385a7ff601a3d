/*
 * Holds a Gson-parsed response that pairs a target filter with a list of per-collector progress
 * entries.
 */
package com.welladex.mki.presentation.target.data

import com.google.gson.annotations.SerializedName

data class InfoTargetKolektorWrapper(
    @SerializedName("filter")
    var filter: FilterTarget = FilterTarget(),
    @SerializedName("progress_kolektor")
    var progressKolektor: List<InfoTarget> = emptyList()
)
