/*
 * Gson model for one item row inside a PbTeknik record, with a nested Barang object.
 */
package com.welladex.mki.presentation.inventory.data.response

import com.welladex.mki.presentation.spk.data.response.Barang
import com.google.gson.annotations.SerializedName

/**
 * isDiambil arrives as an Int rather than a Boolean. id and jumlah default to 0, and barang
 * defaults to an empty Barang().
 */
data class PbTeknikHasBarang(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("pb_teknik_id")
    var pbTeknikId: String? = "",
    @SerializedName("master_barang_id")
    var masterBarangId: String? = "",
    @SerializedName("jumlah")
    var jumlah: Int = 0,
    @SerializedName("is_diambil")
    var isDiambil: Int = 0,
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = "",
    @SerializedName("barang")
    var barang: Barang = Barang(),
)
