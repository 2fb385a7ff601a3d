/*
 * Gson maps one ONU record from snake_case JSON keys such as serial_number and gudang_id onto
 * camelCase properties, with a default for each.
 */
package com.welladex.mki.presentation.inventory.data.response

import com.google.gson.annotations.SerializedName

/**
 * kelompokTeknisiId is typed String, unlike the other Int ids, and a missing deleted_at key leaves
 * deletedAt empty.
 */
data class Onu(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("nama")
    var nama: String = "",
    @SerializedName("serial_number")
    var serialNumber: String = "",
    @SerializedName("tipe_onu")
    var tipeOnu: String = "",
    @SerializedName("gudang_id")
    var gudangId: Int = 0,
    @SerializedName("pelanggan_id")
    var pelangganId: Int = 0,
    @SerializedName("kelompok_teknisi_id")
    var kelompokTeknisiId: String = "",
    @SerializedName("asal_gudang_id")
    var asalGudangId: Int = 0,
    @SerializedName("deleted_at")
    var deletedAt: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("master_barang_id")
    var masterBarangId: Int = 0
)
