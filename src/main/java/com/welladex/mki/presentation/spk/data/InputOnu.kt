/*
 * Describes one ONU entry for Gson, mapping each Kotlin property to its snake_case JSON key.
 */
package com.welladex.mki.presentation.spk.data

import com.google.gson.annotations.SerializedName

/**
 * All fields are mutable with defaults (empty strings, false, 0), so an empty instance can be
 * built and filled in later.
 */
data class InputOnu(
    @SerializedName("nama")
    var nama: String = "",
    @SerializedName("tipe_onu")
    var tipeOnu: String = "",
    @SerializedName("serial_number")
    var serialNumber: String = "",
    @SerializedName("vlan")
    var vlan: String = "",
    @SerializedName("is_ditarik") var isDitarik: Boolean = false,
    @SerializedName("kode") var kode: String = "",
    @SerializedName("username")
    var username : String = "",
    @SerializedName("password")
    var password : String = "",
    @SerializedName("router") var router : Int = 0
)
