/*
 * Gson model for a complaint category, filled by matching the JSON keys id, kategori_pengaduan_id,
 * nama and deskripsi.
 */
package com.welladex.mki.presentation.permintaan.data

import com.google.gson.annotations.SerializedName

data class KategoriPengaduan(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("kategori_pengaduan_id") var kategori_pengaduan_id: Int = 0,
    @SerializedName("nama") var nama: String = "0",
    @SerializedName("deskripsi") var deskripsi: String = ""
)
