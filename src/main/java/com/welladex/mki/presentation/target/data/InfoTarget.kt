/*
 * Gson-mapped summary for one bulan and tahun, holding pelanggan counts and nominal totals, each
 * split into target, realisasi and sisa, plus a kolektor and two further totals.
 */
package com.welladex.mki.presentation.target.data

import com.welladex.mki.presentation.auth.data.Pegawai
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson leaves absent keys
 * at zero or an empty Pegawai; totals are Long, unlike the Int period fields, so values beyond Int
 * range still parse.
 */
data class InfoTarget(
    @SerializedName("bulan")
    var bulan: Int = 0,
    @SerializedName("tahun")
    var tahun: Int = 0,
    @SerializedName("total_pelanggan_target")
    var total_pelanggan_target: Long = 0,
    @SerializedName("total_pelanggan_realisasi")
    var total_pelanggan_realisasi: Long = 0,
    @SerializedName("total_pelanggan_sisa")
    var total_pelanggan_sisa: Long = 0,
    @SerializedName("total_nominal_biaya_perbulan")
    var total_nominal_biaya_perbulan: Long = 0,
    @SerializedName("total_nominal_target")
    var total_nominal_target: Long = 0,
    @SerializedName("total_nominal_realisasi")
    var total_nominal_realisasi: Long = 0,
    @SerializedName("total_nominal_sisa")
    var total_nominal_sisa: Long = 0,
    @SerializedName("kolektor")
    var kolektor: Pegawai = Pegawai(),
    @SerializedName("total_kwitansi_realisasi_hari_ini")
    var total_kwitansi_realisasi_hari_ini: Long = 0,
    @SerializedName("total_nominal_realisasi_hari_ini")
    var total_nominal_realisasi_hari_ini: Long = 0,
)
