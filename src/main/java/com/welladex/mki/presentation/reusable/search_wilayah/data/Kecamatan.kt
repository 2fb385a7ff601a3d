/*
 * A Gson-mapped Kecamatan record whose kotaId is read from the JSON key kota_id.
 */
package com.welladex.mki.presentation.reusable.search_wilayah.data

import com.google.gson.annotations.SerializedName

data class Kecamatan(
    var id: String = "",
    @SerializedName("kota_id")
    var kotaId: String = "",
    var nama: String = ""
)
