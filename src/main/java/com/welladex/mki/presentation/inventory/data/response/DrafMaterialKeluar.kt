/*
 * Gson model for one draft record of outgoing material, read from a JSON response with its item,
 * status and employee embedded as nested objects. The flag isChecked has no @SerializedName, so
 * Gson matches it only by its field name.
 */
package com.welladex.mki.presentation.inventory.data.response

import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.spk.data.response.Barang
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor that Gson can
 * call. JSON keys that are absent then keep "", 0, false or an empty nested object.
 */
data class DrafMaterialKeluar(
    @SerializedName("ids")
    var ids: String = "",
    @SerializedName("pegawai_id")
    var pegawai_id: Int = 0,
    @SerializedName("barang_id")
    var barang_id: Int = 0,
    @SerializedName("status_id")
    var status_id: Int = 0,
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("tanggal")
    var tanggal: String = "",
    @SerializedName("created_at")
    var created_at: String = "",
    @SerializedName("nomor_invoice")
    var nomor_invoice: String = "",
    @SerializedName("barang")
    var barang: Barang = Barang(),
    @SerializedName("status_barang")
    var statusBarang: StatusBarang = StatusBarang(),
    @SerializedName("pegawai")
    var pegawai: Pegawai = Pegawai(),
    var isChecked : Boolean = false
)
