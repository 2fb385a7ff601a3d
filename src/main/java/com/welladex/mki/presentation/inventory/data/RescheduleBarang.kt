/*
 * Gson model of a reschedule entry: start date, item id, quantity and status. Keys missing from
 * the JSON keep the defaults below, including status "0".
 */
package com.welladex.mki.presentation.inventory.data

import com.google.gson.annotations.SerializedName

data class RescheduleBarang(
    @SerializedName("tgl_awal")
    var tgl_awal: String = "",
    @SerializedName("id_barang")
    var id_barang: Int = 0,
    @SerializedName("jumlah")
    var jumlah: Int = 0,
    @SerializedName("status_barang")
    var status_barang: String = "0"
)
