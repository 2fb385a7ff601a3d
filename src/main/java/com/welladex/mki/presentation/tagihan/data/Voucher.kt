/*
 * Carries a voucher record parsed by Gson, where each property's SerializedName gives its
 * snake_case JSON key and two nested Pegawai objects hold admin_approval and admin_creator.
 */
package com.welladex.mki.presentation.tagihan.data

import com.welladex.mki.presentation.auth.data.Pegawai
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor and absent JSON keys
 * keep these values; dates stay plain strings, and flags such as is_online and is_approve are Int
 * rather than Boolean.
 */
data class Voucher(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("kode")
    var kode: String = "",
    @SerializedName("nominal")
    var nominal: Double = 0.0,
    @SerializedName("persen")
    var persen: Int = 0,
    @SerializedName("berlaku_dari")
    var berlakuDari: String = "",
    @SerializedName("berlaku_sampai")
    var berlaku_sampai: String = "",
    @SerializedName("paket_id")
    var paketId: String = "",
    @SerializedName("limit")
    var limit: Int = 0,
    @SerializedName("is_online")
    var isOnline: Int = 0,
    @SerializedName("deleted_at")
    var deletedAt: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("catatan_voucher")
    var catatan_voucher: String = "",
    @SerializedName("nominal_akhir")
    var nominal_akhir: Double = 0.0,
    @SerializedName("is_approve")
    var is_approve: Int = 0,
    @SerializedName("admin_approval")
    var admin_approval: Pegawai? = Pegawai(),
    @SerializedName("admin_creator")
    var admin_creator: Pegawai? = Pegawai()
)
