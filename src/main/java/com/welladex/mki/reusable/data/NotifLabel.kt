/*
 * Gson-mapped notification label that pairs a category string with primary and secondary integer
 * ids.
 */
package com.welladex.mki.reusable.data

import com.google.gson.annotations.SerializedName

data class NotifLabel(
    @SerializedName("category")
    var category : String = "",
    @SerializedName("primary_id")
    var primary_id : Int = 0,
    @SerializedName("secondary_id")
    var secondary_id : Int = 0
)
