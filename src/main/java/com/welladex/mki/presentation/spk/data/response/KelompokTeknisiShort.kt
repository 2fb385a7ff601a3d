/*
 * Holds one record read from JSON by Gson, with a nested Ketua object kept beside the numeric
 * ketuaId.
 */
package com.welladex.mki.presentation.spk.data.response

import com.google.gson.annotations.SerializedName

data class KelompokTeknisiShort(
    @SerializedName("cabang_id")
    var cabangId: Int = 0,
    @SerializedName("created_at")
    var createdAt: String? = "",
    var id: String? = "",
    var ketua: Ketua = Ketua(),
    @SerializedName("ketua_id")
    var ketuaId: Int = 0,
    @SerializedName("nama_kelompok_lama")
    var namaKelompokLama: String? = "",
    @SerializedName("tanggal_aktif")
    var tanggalAktif: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = ""
)
