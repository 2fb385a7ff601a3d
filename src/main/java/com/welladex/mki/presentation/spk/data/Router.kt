/*
 * Holds a router's numeric id and nama as Gson reads them from JSON.
 */
package com.welladex.mki.presentation.spk.data

import com.google.gson.annotations.SerializedName

data class Router(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("nama")
    var nama: String = ""
)
