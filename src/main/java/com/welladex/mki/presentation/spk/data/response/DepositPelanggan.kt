/*
 * Holds one deposit record read from JSON by Gson, with each property bound to its snake_case key
 * through @SerializedName and dates kept as plain strings.
 */
package com.welladex.mki.presentation.spk.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON leaves 0 or an empty string.
 */
data class DepositPelanggan(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("permintaan_id")
    var permintaanId: Int = 0,
    @SerializedName("tanggal")
    var tanggal: String = "",
    @SerializedName("pelanggan_id")
    var pelanggan_id: Int = 0,
    @SerializedName("pegawai_id")
    var pegawai_id: Int = 0,
    @SerializedName("nominal")
    var nominal: Int = 0,
    @SerializedName("status")
    var status: String = "",
    @SerializedName("waktu_setoran")
    var waktu_setoran: String = "",
    @SerializedName("waktu_refund")
    var waktu_refund: String = "",
    @SerializedName("created_at")
    var created_at: String = "",
)
