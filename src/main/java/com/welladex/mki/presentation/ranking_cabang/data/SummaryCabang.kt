/*
 * Holds one branch's summary as Gson reads it, with each JSON key mapped to the property of the
 * same name. The adapter shows only the growth, customer, realisation text and name fields.
 */
package com.welladex.mki.presentation.ranking_cabang.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the JSON keep 0.0 or "".
 */
data class SummaryCabang(
    @SerializedName("pelanggan_aktif")
    var pelanggan_aktif: Double = 0.0,
    @SerializedName("pemasangan_berhasil")
    var pemasangan_berhasil: Double = 0.0,
    @SerializedName("aktifkembali_berhasil")
    var aktifkembali_berhasil: Double = 0.0,
    @SerializedName("pemutusan_berhasil")
    var pemutusan_berhasil: Double = 0.0,
    @SerializedName("pertumbuhan")
    var pertumbuhan: Double = 0.0,
    @SerializedName("target_kolektor")
    var target_kolektor: Double = 0.0,
    @SerializedName("realisasi_kolektor")
    var realisasi_kolektor: Double = 0.0,
    @SerializedName("prosentase_realisasi")
    var prosentase_realisasi: String = "",
    @SerializedName("cabang_nama")
    var cabang_nama: String = "",
    @SerializedName("branch_manager")
    var branch_manager: String = ""
)
