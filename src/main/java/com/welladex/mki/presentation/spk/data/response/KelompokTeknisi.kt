/*
 * Holds one technician group record as read from JSON by Gson, with @SerializedName mapping
 * snake_case keys to the properties. Every property has a default, so Kotlin provides a no-arg
 * constructor and keys absent from the JSON keep these defaults.
 */
package com.welladex.mki.presentation.spk.data.response

import com.welladex.mki.presentation.auth.data.Pegawai
import com.google.gson.annotations.SerializedName

data class KelompokTeknisi(
    @SerializedName("cabang_id")
    var cabangId: Int = 0,
    @SerializedName("created_at")
    var createdAt: String? = "",
    var id: String? = "",
    var ketua: Pegawai = Pegawai(),
    var pegawai: ArrayList<Pegawai> = arrayListOf(),
    @SerializedName("ketua_id")
    var ketuaId: Int = 0,
    @SerializedName("nama_kelompok_lama")
    var namaKelompokLama: String? = "",
    @SerializedName("tanggal_aktif")
    var tanggalAktif: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = ""
)
