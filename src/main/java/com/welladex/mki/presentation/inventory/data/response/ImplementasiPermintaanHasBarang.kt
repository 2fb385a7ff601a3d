/*
 * Gson maps one item row by its @SerializedName keys: request id, item code, quantity, timestamps
 * and a nested Barang.
 */
package com.welladex.mki.presentation.inventory.data.response

import com.welladex.mki.presentation.spk.data.response.Barang
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a missing key keeps its default value.
 */
data class ImplementasiPermintaanHasBarang(
    @SerializedName("implementasi_permintaan_id")
    var implementasiPermintaanId: Int = 0,
    @SerializedName("id_barang")
    var idBarang: String? = "",
    @SerializedName("jumlah")
    var jumlah: Int = 0,
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = "",
    @SerializedName("barang")
    var barang: Barang = Barang()
)
