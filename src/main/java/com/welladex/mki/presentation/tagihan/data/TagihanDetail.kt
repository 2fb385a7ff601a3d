/*
 * Holds one billing-detail record mapped from JSON by Gson, each property bound to a snake_case
 * key and given a default. copyData builds a partial duplicate of it, and getIuranTv and
 * getIuranInternet read the TV and internet fees from the nested Paket, returning 0.0 when the fee
 * can't be read.
 */
package com.welladex.mki.presentation.tagihan.data

import com.welladex.mki.reusable.model.pelanggan.Paket
import com.google.gson.annotations.SerializedName

data class TagihanDetail(

    @SerializedName("id")
    var id: String = "",

    @SerializedName("tagihan_id")
    var tagihanId: String = "",

    @SerializedName("bulan_tagihan")
    var bulanTagihan: Int = 0,

    @SerializedName("tahun_tagihan")
    var tahunTagihan: Int = 0,

    @SerializedName("kode")
    var kode: String = "",

    @SerializedName("paket_id")
    var paketId: String = "",

    @SerializedName("paket")
    var paket: Paket = Paket(),

    @SerializedName("tipe_pembayaran_id")
    var tipePembayaranId: String = "",

    @SerializedName("deskripsi")
    var deskripsi: String = "",

    @SerializedName("total")
    var total: Double = 0.0,

    @SerializedName("denda")
    var denda: Double = 0.0,

    @SerializedName("jumlah")
    var jumlah: Int = 0,

    @SerializedName("harga_satuan")
    var hargaSatuan: Double = 0.0,

    @SerializedName("satuan")
    var satuan: String = "",

    @SerializedName("created_at")
    var createdAt: String = "",

    @SerializedName("updated_at")
    var updatedAt: String = "",

    @SerializedName("deleted_at")
    var deletedAt: String = ""
) {

    // Copies only a subset of fields; the rest keep their defaults
    fun copyData(): TagihanDetail = TagihanDetail().also { d ->

        d.id = this.id
        d.kode = this.kode
        d.deskripsi = this.deskripsi
        d.bulanTagihan = this.bulanTagihan
        d.tahunTagihan = this.tahunTagihan
        d.total = this.total
        d.denda = this.denda
        d.createdAt = this.createdAt
        d.updatedAt = this.updatedAt
        d.deletedAt = this.deletedAt
        // This assigns the same Paket instance rather than a copy, so changes made to it through
        // either object show in both.
        d.paket = this.paket
    }

    /**
     * A missing service or fee fails at !! with a NullPointerException. An
     * IllegalArgumentException, which includes NumberFormatException from parsing text, is also
     * caught. Both cases log a stack trace and return 0.0.
     */
    fun getIuranTv(): Double = try {
        paket.layanan_tv!!.iuran!!.toDouble()
    } catch (e: NullPointerException) {
        e.printStackTrace()
        0.0
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        0.0
    }

    /**
     * Same fallback as getIuranTv, applied to the internet service.
     */
    fun getIuranInternet(): Double = try {
        paket.layanan_internet!!.iuran!!.toDouble()
    } catch (e: NullPointerException) {
        e.printStackTrace()
        0.0
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        0.0
    }
}
