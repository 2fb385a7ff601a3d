/*
 * Holds one Tagihan record mapped from JSON by Gson, where each property is bound to the key in
 * its SerializedName annotation. Every constructor parameter has a default, so Kotlin also
 * generates a no-argument constructor, and keys missing from the JSON keep these defaults. Two
 * getters read a fee from the nested paket and return 0.0 when it is missing or cannot be
 * converted. copyData builds a new instance that carries over only some of the fields.
 */
package com.welladex.mki.presentation.tagihan.data

import com.welladex.mki.reusable.model.pelanggan.Paket
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The fields are mutable vars so that copyData and callers can assign them after construction; the
 * harga_layanan_* values arrive as nullable strings, while hargaLayananPremium and total are
 * already Double.
 */
data class Tagihan(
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
    var detailTagihan: TagihanDetail = TagihanDetail(),
    @SerializedName("detail_tagihans")
    var detailTagihans: ArrayList<TagihanDetail> = arrayListOf(),
    @SerializedName("tanggal_bayar_akhir")
    var tanggalBayarAkhir: String = "",
    @SerializedName("pelanggan")
    var pelanggan: Pelanggan = Pelanggan(),
    @SerializedName("tanggal_jatuh_tempo")
    var tanggalJatuhTempo: String = "",
    @SerializedName("pembayaran")
    var pembayaran: Pembayaran = Pembayaran(),
    @SerializedName("percepatan_bayar")
    var percepatan_bayar: Int = 0,
    @SerializedName("harga_layanan_tv")
    var hargaLayananTv: String? = "0.0",
    @SerializedName("harga_layanan_internet")
    var hargaLayananInternet: String? = "0.0",
    @SerializedName("harga_layanan_premium_tv")
    var hargaLayananPremiumTv: String? = "0.0",
    @SerializedName("harga_layanan_premium_internet")
    var hargaLayananPremiumInternet: String? = "0.0",
    @SerializedName("harga_layanan_premium")
    var hargaLayananPremium: Double = 0.0,
    @SerializedName("total")
    var total: Double = 0.0,
    @SerializedName("penerima_pembayaran_nama")
    var penerima_pembayaran_nama: String? = ""

) {

    // Returns the TV fee from paket.layanan_tv.iuran as a Double, or 0.0 on failure after printing
    // the stack trace.
    fun getIuranTv(): Double {
        return try {
            // Either non-null assertion throws NullPointerException if layanan_tv or iuran is
            // null, and that exception is caught below; a failed conversion is caught by the
            // IllegalArgumentException branch, which also covers NumberFormatException.
            paket.layanan_tv!!.iuran!!.toDouble()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            0.0
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            0.0
        }
    }

    // Same lookup as getIuranTv but reads paket.layanan_internet, giving 0.0 when the value is
    // absent or cannot be converted.
    fun getIuranInternet(): Double {
        return try {
            paket.layanan_internet!!.iuran!!.toDouble()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            0.0
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            0.0
        }
    }

    // Starts from a default Tagihan and copies only the fields assigned below; detailTagihans,
    // pembayaran, percepatan_bayar, the harga fields and penerima_pembayaran_nama keep their
    // defaults. paket, detailTagihan and pelanggan are assigned by reference, so the copy shares
    // those objects with this instance.
    fun copyData(): Tagihan {
        val tagihan = Tagihan()
        tagihan.id = this.id
        tagihan.kode = this.kode
        tagihan.deskripsi = this.deskripsi
        tagihan.pelangganId = this.pelangganId
        tagihan.layananId = this.layananId
        tagihan.kolektorId = this.kolektorId
        tagihan.bulanTagihan = this.bulanTagihan
        tagihan.tahunTagihan = this.tahunTagihan
        tagihan.total = this.total
        tagihan.denda = this.denda
        tagihan.tanggalBayar = this.tanggalBayar
        tagihan.tanggalCetak = this.tanggalCetak
        tagihan.lunas = this.lunas
        tagihan.keterangan = this.keterangan
        tagihan.createdAt = this.createdAt
        tagihan.updatedAt = this.updatedAt
        tagihan.deletedAt = this.deletedAt
        tagihan.pembayaranId = this.pembayaranId
        tagihan.paket = this.paket
        tagihan.detailTagihan = this.detailTagihan
        tagihan.tanggalBayarAkhir = this.tanggalBayarAkhir
        tagihan.pelanggan = this.pelanggan
        return tagihan
    }
}
