/*
 * Holds one record decoded from or encoded to JSON by Gson, with each property bound to its
 * snake_case key through @SerializedName. Nested objects for the package, customer, detail lines
 * and payment are carried as their own types rather than flattened.
 */
package com.welladex.mki.presentation.tagihan.data

import com.welladex.mki.reusable.model.pelanggan.Paket
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so a key
 * absent from the JSON keeps its default, such as 0, 0.0, an empty string or an empty list.
 * Entries of detailTagihan may be null, and pembayaran is nullable even though it starts as an
 * empty Pembayaran.
 */
data class TagihanPermintaan(

    @SerializedName("id")
    var id: String = "",

    @SerializedName("kode")
    var kode: String = "",

    @SerializedName("deskripsi")
    var deskripsi: String = "",

    @SerializedName("pelanggan_id")
    var pelangganId: Int = 0,

    @SerializedName("layanan_id")
    var layananId: Int = 0,

    @SerializedName("kolektor_id")
    var kolektorId: Int = 0,

    @SerializedName("bulan_tagihan")
    var bulanTagihan: Int = 0,

    @SerializedName("tahun_tagihan")
    var tahunTagihan: Int = 0,

    @SerializedName("total")
    var total: Double = 0.0,

    @SerializedName("denda")
    var denda: Double = 0.0,

    @SerializedName("tanggal_bayar")
    var tanggalBayar: String = "",

    @SerializedName("tanggal_cetak")
    var tanggalCetak: String = "",

    @SerializedName("lunas")
    var lunas: Int = 0,

    @SerializedName("keterangan")
    var keterangan: String = "",

    @SerializedName("created_at")
    var createdAt: String = "",

    @SerializedName("updated_at")
    var updatedAt: String = "",

    @SerializedName("deleted_at")
    var deletedAt: String = "",

    @SerializedName("pembayaran_id")
    var pembayaranId: String = "",

    @SerializedName("paket")
    var paket: Paket = Paket(),

    @SerializedName("detail_tagihan")
    var detailTagihan: List<TagihanDetail?> = listOf(),

    @SerializedName("tanggal_bayar_akhir")
    var tanggalBayarAkhir: String = "",

    @SerializedName("pelanggan")
    var pelanggan: Pelanggan = Pelanggan(),

    @SerializedName("tanggal_jatuh_tempo")
    var tanggalJatuhTempo: String = "",

    @SerializedName("pembayaran")
    var pembayaran: Pembayaran? = Pembayaran()
)
