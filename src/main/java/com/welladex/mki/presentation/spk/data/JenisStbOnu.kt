/*
 * Pairs a kode with a nama for Gson, and both default to empty strings.
 */
package com.welladex.mki.presentation.spk.data

import com.google.gson.annotations.SerializedName

data class JenisStbOnu(
    @SerializedName("kode") var kode: String = "",
    @SerializedName("nama")  var nama: String = ""
)
