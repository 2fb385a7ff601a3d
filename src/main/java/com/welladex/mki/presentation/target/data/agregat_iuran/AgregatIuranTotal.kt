/*
 * Holds one aggregated payment and target record that Gson builds from a JSON response, with each
 * property bound to a snake_case key through SerializedName. Every constructor parameter has a
 * default, so Kotlin emits a no-argument constructor that Gson can use. Any key absent from the
 * JSON therefore keeps 0, 0.0 or the empty string rather than null. The properties are mutable
 * vars, and there is no logic, so whatever reads the record sees the values exactly as parsed.
 */
package com.welladex.mki.presentation.target.data.agregat_iuran

import com.google.gson.annotations.SerializedName

/**
 * Every key is a plain scalar, so the JSON must carry flat values and not nested objects. The
 * nominal amounts in the first group are Double, while their non_target counterparts are Int, so
 * the payload must send those non_target amounts as whole numbers. prosentase_realisasi_target,
 * tanggal_pembayaran and tanggal_bayar_terakhir stay as unparsed strings. Callers must format or
 * parse these strings themselves. Being a data class, equals, hashCode, toString and copy cover
 * all of these properties.
 */
data class AgregatIuranTotal(
    @SerializedName("pegawai_id")
    var pegawaiId : Int = 0,

    @SerializedName("pegawai_nama")
    var pegawai_nama: String = "",

    @SerializedName("pegawai_telp")
    var pegawai_telp: String = "",

    @SerializedName("pegawai_role")
    var pegawai_role: String = "",

    @SerializedName("total_kwitansi_terbayar_kolektor")
    var total_kwitansi_terbayar_kolektor: Int = 0,

    @SerializedName("total_pelanggan_bayar_kolektor")
    var total_pelanggan_bayar_kolektor: Int = 0,

    @SerializedName("total_nominal_diterima_kolektor")
    var total_nominal_diterima_kolektor: Double = 0.0,

    @SerializedName("total_kwitansi_terbayar_kasir")
    var total_kwitansi_terbayar_kasir: Int = 0,

    @SerializedName("total_pelanggan_bayar_kasir")
    var total_pelanggan_bayar_kasir: Int = 0,

    @SerializedName("total_nominal_diterima_kasir")
    var total_nominal_diterima_kasir: Double = 0.0,

    @SerializedName("total_nominal_diterima")
    var total_nominal_diterima: Double = 0.0,

    @SerializedName("total_pelanggan_bayar")
    var total_pelanggan_bayar: Int = 0,

    @SerializedName("total_kwitansi_terbayar")
    var total_kwitansi_terbayar: Int = 0,

    @SerializedName("total_nominal_sudah_setor")
    var total_nominal_sudah_setor: Double = 0.0,

    @SerializedName("total_nominal_belum_setor")
    var total_nominal_belum_setor: Double = 0.0,

    @SerializedName("total_kwitansi_terbayar_today")
    var total_kwitansi_terbayar_today: Int = 0,

    @SerializedName("total_pelanggan_bayar_today")
    var total_pelanggan_bayar_today: Int = 0,

    @SerializedName("total_nominal_diterima_today")
    var total_nominal_diterima_today: Double = 0.0,

    @SerializedName("target_nominal")
    var target_nominal : Double = 0.0,

    @SerializedName("target_jumlah_pelanggan_target")
    var target_jumlah_pelanggan_target : Int = 0,

    @SerializedName("target_jumlah_pelanggan_amanah")
    var target_jumlah_pelanggan_amanah : Int = 0,

    @SerializedName("target_sisa_nominal")
    var target_sisa_nominal : Double = 0.0,

    @SerializedName("target_tercapai_nominal")
    var target_tercapai_nominal : Double = 0.0,

    @SerializedName("target_sisa_pelanggan")
    var target_sisa_pelanggan : Int = 0,

    @SerializedName("prosentase_realisasi_target")
    var prosentase_realisasi_target : String = "",

    @SerializedName("total_agregat")
    var total_agregat : Int = 0,

    @SerializedName("tanggal_pembayaran")
    var tanggal_pembayaran: String = "",

    @SerializedName("tanggal_bayar_terakhir")
    var tanggal_bayar_terakhir: String = "",

    @SerializedName("total_pelanggan_putus")
    var total_pelanggan_putus : Int = 0,



    //NON TARGET
    @SerializedName("total_kwitansi_terbayar_kolektor_non_target")
    var total_kwitansi_terbayar_kolektor_non_target: Int = 0,

    @SerializedName("total_pelanggan_bayar_kolektor_non_target")
    var total_pelanggan_bayar_kolektor_non_target: Int = 0,

    @SerializedName("total_nominal_diterima_kolektor_non_target")
    var total_nominal_diterima_kolektor_non_target: Int = 0,

    @SerializedName("total_kwitansi_terbayar_kasir_non_target")
    var total_kwitansi_terbayar_kasir_non_target: Int = 0,

    @SerializedName("total_pelanggan_bayar_kasir_non_target")
    var total_pelanggan_bayar_kasir_non_target: Int = 0,

    @SerializedName("total_nominal_diterima_kasir_non_target")
    var total_nominal_diterima_kasir_non_target: Int = 0,

    @SerializedName("total_kwitansi_terbayar_today_non_target")
    var total_kwitansi_terbayar_today_non_target: Int = 0,

    @SerializedName("total_pelanggan_bayar_today_non_target")
    var total_pelanggan_bayar_today_non_target: Int = 0,

    @SerializedName("total_nominal_diterima_today_non_target")
    var total_nominal_diterima_today_non_target: Int = 0,

    @SerializedName("total_nominal_diterima_non_target")
    var total_nominal_diterima_non_target: Int = 0,

    @SerializedName("total_nominal_sudah_setor_non_target")
    var total_nominal_sudah_setor_non_target: Int = 0,

    @SerializedName("total_nominal_belum_setor_non_target")
    var total_nominal_belum_setor_non_target: Int = 0,

    @SerializedName("total_pelanggan_bayar_non_target")
    var total_pelanggan_bayar_non_target: Int = 0







)
