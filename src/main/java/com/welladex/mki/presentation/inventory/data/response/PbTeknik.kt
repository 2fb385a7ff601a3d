/*
 * Gson response model for one PbTeknik record, holding its linked item rows as nested
 * PbTeknikHasBarang objects.
 */
package com.welladex.mki.presentation.inventory.data.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Property nama is filled from the JSON key permintaan_id, not nama, and dates and times stay raw
 * strings. Every parameter has a default, so keys missing from the JSON keep those defaults.
 */
data class PbTeknik(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("permintaan_id")
    var nama: String? = "",
    @SerializedName("teknisi_id")
    var teknisiId: String? = "",
    @SerializedName("tanggal_pengerjaan")
    var tanggalPengerjaan: String? = "",
    @SerializedName("waktu_pengerjaan")
    var waktuPengerjaan: String? = "",
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = "",
    @SerializedName("alasan")
    var alasan: String? = "",
    @SerializedName("kategori")
    var kategori: String? = "",
    @SerializedName("pb_teknik_has_barangs")
    var pbteknikHasBarangs: ArrayList<PbTeknikHasBarang> = arrayListOf()
)
