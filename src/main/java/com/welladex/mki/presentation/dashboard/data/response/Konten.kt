/*
 * Gson maps the JSON keys label and value onto this pair of strings.
 */
package com.welladex.mki.presentation.dashboard.data.response

import com.google.gson.annotations.SerializedName

data class Konten(

    @SerializedName("label")
    var label: String = "",

    @SerializedName("value")
    var value: String = ""
)
