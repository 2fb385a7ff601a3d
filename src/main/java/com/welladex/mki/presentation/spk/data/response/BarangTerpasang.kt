/*
 * Plain holder for an item id, its quantity and a status string.
 */
package com.welladex.mki.presentation.spk.data.response

data class BarangTerpasang(
    var barang_id: Int = 0,
    var quantity: Int = 0,
    var status_barang: String = "",
)
