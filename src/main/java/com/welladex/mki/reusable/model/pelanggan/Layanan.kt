/*
 * Describes one customer service record for Gson, where @SerializedName maps snake_case JSON keys
 * onto camelCase properties and unannotated properties use their own names as keys.
 */
package com.welladex.mki.reusable.model.pelanggan

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also generates a no-argument constructor; id is the
 * only non-nullable property and defaults to 0.
 */
data class Layanan(
    var administrasi: Int? = 0,
    @SerializedName("auto_disconnect")
    var autoDisconnect: Int? = 0,
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("deleted_at")
    var deletedAt: String? = "",
    var denda: Int? = 0,
    var fasilitas: String? = "",
    var id: Int = 0,
    @SerializedName("id_lama")
    var idLama: String? = "",
    var iuran: Int? = 0,
    @SerializedName("jenis_layanan_id")
    var jenisLayananId: String? = "",
    @SerializedName("jumlah_tv")
    var jumlahTv: Int? = 0,
    var keterangan: String? = "",
    var lain: String? = "",
    var nama: String? = "",
    var ppn: Int? = 0,
    @SerializedName("status_aktif")
    var statusAktif: Int? = 0,
    @SerializedName("up_to")
    var upTo: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = "",
    @SerializedName("waktu_denda")
    var waktuDenda: String? = ""
)
