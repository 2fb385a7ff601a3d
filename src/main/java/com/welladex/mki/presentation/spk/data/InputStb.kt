/*
 * Describes one STB entry for Gson, binding each property to a JSON key.
 */
package com.welladex.mki.presentation.spk.data

import com.google.gson.annotations.SerializedName

/**
 * master_barang_id keeps the snake_case JSON key as its Kotlin name and defaults to 0.
 */
data class InputStb(
    @SerializedName("nama")
    var nama: String = "",
    @SerializedName("stb_number")
    var stbNumber: String = "",
    @SerializedName("tipe_stb")
    var tipeStb: String = "",
    @SerializedName("card_number")
    var cardNumber:String = "",
    @SerializedName("master_barang_id") var master_barang_id: Int = 0,
    @SerializedName("is_ditarik") var isDitarik: Boolean = false,
    @SerializedName("kode") var kode: String = "",
)
