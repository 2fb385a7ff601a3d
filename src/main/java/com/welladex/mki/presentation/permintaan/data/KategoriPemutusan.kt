/*
 * Gson model for a disconnection category, filled by matching the JSON keys id,
 * kategori_pemutusan_id, nama and deskripsi.
 */
package com.welladex.mki.presentation.permintaan.data

import com.google.gson.annotations.SerializedName

data class KategoriPemutusan(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("kategori_pemutusan_id") var kategori_pemutusan_id: Int = 0,
    @SerializedName("nama") var nama: String = "",
    @SerializedName("deskripsi") var deskripsi: String = ""
)
