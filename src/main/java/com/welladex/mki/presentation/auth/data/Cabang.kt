/*
 * Holds one server record with address, phone numbers, timestamps, a nested Kota and a nested
 * Gambar, filled by Gson with snake_case keys mapped through SerializedName.
 */
package com.welladex.mki.presentation.auth.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON keep these values.
 */
data class Cabang(
    var alamat: String = "",
    @SerializedName("created_at") var createdAt: String = "",
    @SerializedName("deleted_at") var deletedAt: String = "",
    var id: Int = 0,
    var ip: String = "",
    @SerializedName("kabupaten_id") var kabupatenId: String = "",
    var kode: String = "",
    var kota: Kota = Kota(),
    @SerializedName("kota_id") var kotaId: String = "",
    var nama: String = "",
    var telp: String = "",
    var hp: String = "",
    @SerializedName("updated_at") var updatedAt: String = "",
    @SerializedName("gambar_id") var gambarId: String? = null,
    @SerializedName("gambar") var gambar: Gambar = Gambar()
)
