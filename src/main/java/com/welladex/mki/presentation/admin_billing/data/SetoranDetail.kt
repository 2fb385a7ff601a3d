/*
 * Holds one row shown by SetoranDetailAdapter, parsed by Gson through matching SerializedName
 * keys. Every property has a default, so Kotlin generates a no-argument constructor and absent
 * keys keep those defaults.
 */
package com.welladex.mki.presentation.admin_billing.data

import com.google.gson.annotations.SerializedName

data class SetoranDetail(
    @field:SerializedName("no_pelanggan")
    var no_pelanggan: String = "",

    @field:SerializedName("nama_pelanggan")
    var nama_pelanggan: String = "",

    @field:SerializedName("tanggal")
    var tanggal: String = "",

    @field:SerializedName("nominal")
    var nominal: Double = 0.0,

    @field:SerializedName("jumlah_tagihan")
    var jumlah_tagihan: Int = 0,

    @field:SerializedName("jenis_spk")
    var jenis_spk: String = ""
)
