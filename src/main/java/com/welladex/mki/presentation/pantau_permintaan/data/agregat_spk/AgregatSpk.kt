/*
 * Holds one aggregated row decoded by Gson, with every JSON key fixed by its @SerializedName. Each
 * row carries a pegawai id, nama and role, a tanggal_pengerjaan string, and one triple for each of
 * seven categories: pemasangan, migrasi, gangguan, ubahpaket, mutasi, pemutusan and aktifkembali.
 * Each triple is a berhasil count, a gagal count and a nominal total. Alongside these sit
 * nominal_setor and the created_at and updated_at strings.
 */
package com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * any key absent from the JSON leaves 0 or an empty string in place. Kotlin property names can be
 * renamed freely because the annotations alone decide the JSON keys. All numbers are Int, so a
 * JSON value above 2147483647 fails to parse instead of wrapping. Dates stay raw strings and are
 * not parsed here.
 */
data class AgregatSpk(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("pegawai_id")
    var pegawaiId: Int = 0,
    @SerializedName("pegawai_nama")
    var pegawai_nama: String = "",
    @SerializedName("pegawai_role")
    var pegawai_role : String = "",
    @SerializedName("tanggal_pengerjaan")
    var tanggal_pengerjaan: String = "",
    @SerializedName("jumlah_pemasangan_berhasil")
    var jumlah_pemasangan_berhasil: Int = 0,
    @SerializedName("jumlah_pemasangan_gagal")
    var jumlah_pemasangan_gagal: Int = 0,
    @SerializedName("jumlah_nominal_pemasangan")
    var jumlah_nominal_pemasangan: Int = 0,
    @SerializedName("jumlah_migrasi_berhasil")
    var jumlah_migrasi_berhasil: Int = 0,
    @SerializedName("jumlah_migrasi_gagal")
    var jumlah_migrasi_gagal: Int = 0,
    @SerializedName("jumlah_nominal_migrasi")
    var jumlah_nominal_migrasi: Int = 0,
    @SerializedName("jumlah_gangguan_berhasil")
    var jumlah_gangguan_berhasil: Int = 0,
    @SerializedName("jumlah_gangguan_gagal")
    var jumlah_gangguan_gagal: Int = 0,
    @SerializedName("jumlah_nominal_gangguan")
    var jumlah_nominal_gangguan: Int = 0,
    @SerializedName("jumlah_ubahpaket_berhasil")
    var jumlah_ubahpaket_berhasil: Int = 0,
    @SerializedName("jumlah_ubahpaket_gagal")
    var jumlah_ubahpaket_gagal: Int = 0,
    @SerializedName("jumlah_nominal_ubahpaket")
    var jumlah_nominal_ubahpaket: Int = 0,
    @SerializedName("jumlah_mutasi_berhasil")
    var jumlah_mutasi_berhasil: Int = 0,
    @SerializedName("jumlah_mutasi_gagal")
    var jumlah_mutasi_gagal: Int = 0,
    @SerializedName("jumlah_nominal_mutasi")
    var jumlah_nominal_mutasi: Int = 0,
    @SerializedName("jumlah_pemutusan_berhasil")
    var jumlah_pemutusan_berhasil: Int = 0,
    @SerializedName("jumlah_pemutusan_gagal")
    var jumlah_pemutusan_gagal: Int = 0,
    @SerializedName("jumlah_nominal_pemutusan")
    var jumlah_nominal_pemutusan: Int = 0,
    @SerializedName("jumlah_aktifkembali_berhasil")
    var jumlah_aktifkembali_berhasil: Int = 0,
    @SerializedName("jumlah_aktifkembali_gagal")
    var jumlah_aktifkembali_gagal: Int = 0,
    @SerializedName("jumlah_nominal_aktifkembali")
    var jumlah_nominal_aktifkembali: Int = 0,
    @SerializedName("nominal_setor")
    var nominal_setor: Int = 0,
    @SerializedName("created_at")
    var created_at: String = "",
    @SerializedName("updated_at")
    var updated_at: String = ""
)
