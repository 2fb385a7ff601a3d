/*
 * Holds one aggregate record that Gson decodes, with each property bound to its JSON key by
 * @SerializedName so the Kotlin name and the wire name can differ. tanggal_pembayaran, created_at
 * and updated_at stay raw strings, and nothing here parses them.
 */
package com.welladex.mki.presentation.target.data.agregat_iuran

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and keys missing from the
 * JSON keep 0 or "". The _kolektor and _kasir triples are parallel Int fields, so a fractional or
 * out-of-range number fails decoding.
 */
data class AgregatIuran(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("pegawai_id")
    var pegawaiId: Int = 0,

    @SerializedName("pegawai_nama")
    var pegawai_nama: String = "",

    @SerializedName("pegawai_role")
    var pegawai_role: String = "",

    @SerializedName("tanggal_pembayaran")
    var tanggal_pembayaran: String = "",

    @SerializedName("jumlah_kwitansi_terbayar_kolektor")
    var jumlah_kwitansi_terbayar_kolektor: Int = 0,

    @SerializedName("jumlah_pelanggan_bayar_kolektor")
    var jumlah_pelanggan_bayar_kolektor: Int = 0,

    @SerializedName("jumlah_nominal_diterima_kolektor")
    var jumlah_nominal_diterima_kolektor: Int = 0,

    @SerializedName("jumlah_kwitansi_terbayar_kasir")
    var jumlah_kwitansi_terbayar_kasir: Int = 0,

    @SerializedName("jumlah_pelanggan_bayar_kasir")
    var jumlah_pelanggan_bayar_kasir: Int = 0,

    @SerializedName("jumlah_nominal_diterima_kasir")
    var jumlah_nominal_diterima_kasir: Int = 0,

    @SerializedName("nominal_setor")
    var nominal_setor: Int = 0,

    @SerializedName("created_at")
    var created_at: String = "",

    @SerializedName("updated_at")
    var updated_at: String = "",

    )
