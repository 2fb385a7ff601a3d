/*
 * Gson-parsed record holding an id, nama and provinsi_id reference.
 */
package com.welladex.mki.presentation.auth.data

import com.google.gson.annotations.SerializedName

data class Kota(
    var id: Int = 0,
    var nama: String = "",
    @SerializedName("provinsi_id") var provinsiId: String = ""
)
