/*
 * Partner record that Gson fills from JSON, with each property bound to its snake_case key by
 * @SerializedName.
 */
package com.welladex.mki.presentation.auth.data

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor, and a property
 * left unset keeps 0 or an empty string.
 */
data class Mitra(
    @SerializedName("id_mitra")
    var id_mitra: Int = 0,
    @SerializedName("kode")
    var kode: String = "",
    @SerializedName("nama")
    var nama: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("ip")
    var ip: String = "",
    @SerializedName("port")
    var port: String = "",
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("db_name")
    var db_name: String = "",
    @SerializedName("url_name")
    var url_name: String = "",
    @SerializedName("perusahaan")
    var perusahaan: String = "",
    @SerializedName("pimpinan")
    var pimpinan: String = "",
)
