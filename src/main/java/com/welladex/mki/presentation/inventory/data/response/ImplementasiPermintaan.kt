/*
 * Gson model for a request implementation record that carries its linked items as a nested list.
 */
package com.welladex.mki.presentation.inventory.data.response

import com.google.gson.annotations.SerializedName

/**
 * With all defaults present, Gson can build this through the no-argument constructor. A missing
 * key then leaves the id at 0, the strings at "" and the item list empty. The string fields are
 * nullable, so a JSON null is stored as null.
 */
data class ImplementasiPermintaan(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("tanggal_pengambilan")
    var tanggalPengambilan: String? = "",
    @SerializedName("tanggal_pemakaian")
    var tanggalPemakaian: String? = "",
    @SerializedName("permintaan_id")
    var permintaanId: String? = "",
    @SerializedName("teknisi_id")
    var teknisiId: String? = "",
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = "",
    @SerializedName("alasan")
    var alasan: String? = "",
    @SerializedName("kategori")
    var kategori: String? = "",
    @SerializedName("deleted_at")
    var deletedAt: String? = "",
    @SerializedName("implementasi_permintaan_has_barangs")
    var implementasiPermintaanHasBarangs: ArrayList<ImplementasiPermintaanHasBarang> = arrayListOf()
)
