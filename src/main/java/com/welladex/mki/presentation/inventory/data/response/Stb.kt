/*
 * Holds one STB record read from JSON by Gson, with each property bound to the snake_case key
 * named in its SerializedName annotation rather than to its Kotlin name.
 */
package com.welladex.mki.presentation.inventory.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use, and keys
 * missing from the JSON keep these defaults.
 */
data class Stb(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("stb_number")
    var stbNumber: String = "",
    @SerializedName("nama")
    var nama: String = "",
    @SerializedName("tipe_stb")
    var tipeStb: String = "",
    @SerializedName("gudang_id")
    var gudangId: Int = 0,
    @SerializedName("pelanggan_id")
    var pelangganId: Int = 0,
    @SerializedName("kelompok_teknisi_id")
    var kelompokTeknisiId: String = "",
    @SerializedName("asal_gudang_id")
    var asalGudangId: String = "",
    @SerializedName("deleted_at")
    var deletedAt: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("master_barang_id")
    var masterBarangId: Int = 0,
    @SerializedName("card_number")
    var cardNumber: String = ""
)
