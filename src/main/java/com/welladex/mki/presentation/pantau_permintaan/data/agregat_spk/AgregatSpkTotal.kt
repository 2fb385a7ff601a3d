/*
 * Holds one row of aggregated work-order totals that Gson fills from JSON, each property bound to
 * its key by @SerializedName. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor. Gson can use it, and any key missing from the JSON then keeps its
 * empty-string or zero default rather than null. No logic runs here, and callers read or overwrite
 * the var fields directly.
 */
package com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk

import com.google.gson.annotations.SerializedName

/**
 * Most categories repeat a triple: a berhasil count, a gagal count and a total_nominal amount. The
 * aktifkembali amount appears apart from its counts, next to the setor and diterima fields. Every
 * total is a 32-bit Int, so the JSON numbers must fit that range for parsing to succeed.
 * tanggal_pengerjaan, created_at and updated_at stay raw strings and are never parsed as dates.
 * Being a data class, equals, hashCode and copy use every property listed.
 */
data class AgregatSpkTotal(
    @SerializedName("label")
    var label: String = "",
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("pegawai_id")
    var pegawai_id: Int = 0,
    @SerializedName("pegawai_nama")
    var pegawai_nama: String = "",
    @SerializedName("pegawai_role")
    var pegawai_role: String = "",
    @SerializedName("tanggal_pengerjaan")
    var tanggal_pengerjaan: String = "",
    @SerializedName("total_pemasangan_berhasil")
    var total_pemasangan_berhasil: Int = 0,
    @SerializedName("total_pemasangan_gagal")
    var total_pemasangan_gagal: Int = 0,
    @SerializedName("total_nominal_pemasangan")
    var total_nominal_pemasangan: Int = 0,
    @SerializedName("total_migrasi_berhasil")
    var total_migrasi_berhasil: Int = 0,
    @SerializedName("total_migrasi_gagal")
    var total_migrasi_gagal: Int = 0,
    @SerializedName("total_nominal_migrasi")
    var total_nominal_migrasi: Int = 0,
    @SerializedName("total_gangguan_berhasil")
    var total_gangguan_berhasil: Int = 0,
    @SerializedName("total_gangguan_gagal")
    var total_gangguan_gagal: Int = 0,
    @SerializedName("total_nominal_gangguan")
    var total_nominal_gangguan: Int = 0,
    @SerializedName("total_ubahpaket_berhasil")
    var total_ubahpaket_berhasil: Int = 0,
    @SerializedName("total_ubahpaket_gagal")
    var total_ubahpaket_gagal: Int = 0,
    @SerializedName("total_nominal_ubahpaket")
    var total_nominal_ubahpaket: Int = 0,
    @SerializedName("total_mutasi_berhasil")
    var total_mutasi_berhasil: Int = 0,
    @SerializedName("total_mutasi_gagal")
    var total_mutasi_gagal: Int = 0,
    @SerializedName("total_nominal_mutasi")
    var total_nominal_mutasi: Int = 0,
    @SerializedName("total_pemutusan_berhasil")
    var total_pemutusan_berhasil: Int = 0,
    @SerializedName("total_pemutusan_gagal")
    var total_pemutusan_gagal: Int = 0,
    @SerializedName("total_nominal_pemutusan")
    var total_nominal_pemutusan: Int = 0,
    @SerializedName("total_aktifkembali_berhasil")
    var total_aktifkembali_berhasil: Int = 0,
    @SerializedName("total_aktifkembali_gagal")
    var total_aktifkembali_gagal: Int = 0,
    @SerializedName("nominal_setor")
    var nominal_setor: Int = 0,
    @SerializedName("total_nominal_sudah_setor")
    var total_nominal_sudah_setor: Int = 0,
    @SerializedName("total_nominal_belum_setor")
    var total_nominal_belum_setor: Int = 0,
    @SerializedName("total_nominal_aktifkembali")
    var total_nominal_aktifkembali: Int = 0,
    @SerializedName("total_nominal_diterima")
    var total_nominal_diterima: Int = 0,
    @SerializedName("total_spk_diterima")
    var total_spk_diterima: Int = 0,
    @SerializedName("total_spk_berhasil")
    var total_spk_berhasil: Int = 0,
    @SerializedName("total_spk_gagal")
    var total_spk_gagal: Int = 0,
    @SerializedName("created_at")
    var created_at: String = "",
    @SerializedName("updated_at")
    var updated_at: String = "",
)
