/*
 * Holds one row shown by SetoranListAdapter, parsed by Gson with defaults for absent keys. tanggal
 * is split on dashes there, so it must be in year-month-day order.
 */
package com.welladex.mki.presentation.admin_billing.data

import com.google.gson.annotations.SerializedName

data class SetoranList(
    @field:SerializedName("teknisi_id")
    var teknisi_id: Int = 0,

    @field:SerializedName("kolektor_id")
    var kolektor_id: Int = 0,

    @field:SerializedName("pegawai")
    var pegawai: String = "",

    @field:SerializedName("total_nominal")
    var total_nominal: Double = 0.0,

    @field:SerializedName("jumlah_pembayaran")
    var jumlah_pembayaran: Int = 0,

    @field:SerializedName("tanggal")
    var tanggal: String = ""
)
