/*
 * A Gson-mapped Kelurahan record whose fields default to empty strings, with kecamatanId read from
 * the JSON key kecamatan_id.
 */
package com.welladex.mki.presentation.reusable.search_wilayah.data

import com.google.gson.annotations.SerializedName

data class Kelurahan(
    var id: String = "",
    @SerializedName("kecamatan_id")
    var kecamatanId: String = "",
    var nama: String = ""
)
