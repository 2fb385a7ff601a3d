/*
 * Holds one customer record mapped from JSON by Gson, with each @SerializedName key bound to its
 * property and unannotated properties such as alamat, hp and email matched by their own names.
 * Alongside the data, a few read-only helpers turn raw fields into labels and checks for display.
 * isDataBelumLengkap builds on isPenagihanBelumTertitik, and getJenisPaketByNama builds on
 * getDefaultPaket and getNamaPaket. None of the helpers write back to any field, so they can be
 * called in any order.
 */
package com.welladex.mki.reusable.model.pelanggan

import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.dayDiff
import com.welladex.mki.common.utils.explodeToArray
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.presentation.auth.data.Gambar
import com.welladex.mki.presentation.inventory.data.response.Onu
import com.welladex.mki.presentation.inventory.data.response.Stb
import com.welladex.mki.presentation.permintaan.data.MasterBank
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import com.welladex.mki.presentation.spk.data.Odp
import com.google.gson.annotations.SerializedName

import java.util.Locale

/**
 * Every property is a mutable var with a default, so a missing JSON key leaves that default in
 * place. Most strings default to "" and numbers to 0, while isLunas starts at -1, both billing
 * coordinates start at "0.0", and odp_id, odp and master_bank start as null.
 */
data class Pelanggan(

    @SerializedName("tanggal_jatuh_tempo")
    var tanggal_jatuh_tempo: String? = "",

    @SerializedName("va_pelanggan")
    var va_pelanggan: ArrayList<VAPelanggan> = arrayListOf(),
    @SerializedName("layanan_premium")
    var layanan_premium: ArrayList<LayananPremium> = arrayListOf(),
    @SerializedName("nominal_layanan_premium")
    var nominal_layanan_premium: Int? = 0,

    var alamat: String? = "",
    @SerializedName("alamat_penagihan")
    var alamatPenagihan: String? = "",

    var blok: String? = "",

    @SerializedName("cabang_id")
    var cabangId: Int? = 0,

    @SerializedName("cluster_id")
    var clusterId: Int? = 0,

    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("data_pemasangan_lama")
    var dataPemasanganLama: String? = "",
    @SerializedName("deleted_at")
    var deletedAt: String? = "",
    var email: String? = "",
    @SerializedName("form_ikr")
    var formIkr: String? = "",
    @SerializedName("foto_ktp")
    var fotoKtp: String? = "",
    @SerializedName("foto_ktp_path")
    var fotoKtpPath: String? = "",
    var gang: String? = "",
    var hp: String? = "",

    var id: Int? = 0,
    @SerializedName("id_lama")
    var idLama: String? = "",
    @SerializedName("id_layanan_lama")
    var idLayananLama: String? = "",
    @SerializedName("jenis_konektor")
    var jenisKonektor: String? = "",
    @SerializedName("jenis_layanan")
    var jenisLayanan: String? = "",
    @SerializedName("jenis_pemasangan")
    var jenisPemasangan: Int? = 0,
    @SerializedName("status_bangunan")
    var statusBangunan: String? = "",
    @SerializedName("jenis_bangunan")
    var jenisBangunan: String? = "",
    @SerializedName("kecamatan_id")
    var kecamatanId: String? = "",
    @SerializedName("kecamatan")
    var kecamatan: Kecamatan? = Kecamatan(),
    @SerializedName("kelurahan_id")
    var kelurahanId: String? = "",
    @SerializedName("kelurahan")
    var kelurahan: Kelurahan? = Kelurahan(),
    @SerializedName("ket_alamat")
    var ketAlamat: String? = "",
    @SerializedName("ket_bangunan")
    var ketBangunan: String? = "",
    @SerializedName("ket_rumah")
    var ketRumah: String? = "",
    @SerializedName("kolektor_id")
    var kolektorId: Int? = 0,

    var latitude: String? = "",
    @SerializedName("latitude_penagihan")
    var latitudePenagihan: String? = "0.0",

    var longitude: String? = "",
    @SerializedName("longitude_penagihan")
    var longitudePenagihan: String? = "0.0",

    @SerializedName("marketing_id")
    var marketingId: String? = "",
    var nama: String? = "",
    @SerializedName("no_identitas")
    var noIdentitas: String? = "",
    @SerializedName("no_kartu")
    var noKartu: String? = "",
    @SerializedName("no_kk")
    var noKk: String? = "",
    @SerializedName("no_pelanggan")
    var noPelanggan: String? = "",
    @SerializedName("no_rumah")
    var noRumah: String? = "",
    var paket: Paket? = Paket(),
    @SerializedName("paket_id")
    var paketId: Int? = 0,
    var pekerjaan: String? = "",
    var rt: String? = "",
    var rw: String? = "",
    @SerializedName("status_aktif")
    var statusAktif: Int? = 0,
    @SerializedName("status_pemasangan")
    var statusPemasangan: Int? = 0,
    @SerializedName("status_rumah")
    var statusRumah: Int? = 0,
    @SerializedName("status_string")
    var statusString: String? = "",
    @SerializedName("tanda_tangan")
    var tandaTangan: String? = "",
    @SerializedName("tanda_tangan_path")
    var tandaTanganPath: String? = "",
    @SerializedName("tanggal_daftar")
    var tanggalDaftar: String? = "",
    @SerializedName("tanggal_putus")
    var tanggalPutus: String? = "",
    var telp: String? = "",
    @SerializedName("tipe_bangunan_id")
    var tipeBangunanId: Int? = 0,
    @SerializedName("updated_at")
    var updatedAt: String? = "",
    @SerializedName("is_lunas")
    var isLunas: Int? = -1,
    @SerializedName("cluster_nama")
    var clusterNama: String? = "",
    @SerializedName("paket_nama")
    var paketNama: String? = "",

    @SerializedName("stb")
    var stb: ArrayList<Stb> = arrayListOf(),

    @SerializedName("onu")
    var onu: ArrayList<Onu> = arrayListOf(),

    @SerializedName("alamat_baru")
    var alamatBaru: String? = "",

    @SerializedName("latitude_baru")
    var latitudeBaru: String? = "",

    @SerializedName("longitude_baru")
    var longitudeBaru: String? = "",

    @SerializedName("kolektor_nama")
    var kolektorNama: String? = "",

    @SerializedName("tanggal_bayar")
    var tanggalBayar: String? = "",

    @SerializedName("lunas")
    var lunas: String? = "",

    @SerializedName("maksimal_promo")
    var maksimal_promo: String? = "-",
    @SerializedName("harga_tv_promo")
    var harga_tv_promo: Int? = 0,
    @SerializedName("harga_internet_promo")
    var harga_internet_promo: Int? = 0,
    @SerializedName("harga_total_promo")
    var harga_total_promo: Int? = 0,

    @SerializedName("odp_id")
    var odp_id: String? = null,

    @SerializedName("odp")
    var odp: Odp? = null,

    @SerializedName("lampiran")
    var lampiran: ArrayList<Gambar> = arrayListOf(),

    @SerializedName("master_bank")
    var master_bank: MasterBank? = null

) {

    // Returns the fixed label "Belum terdaftar" when odp is null, otherwise the name of the linked
    // odp.
    fun getOdpNama(): String {
        val nama: String
        if (odp == null) {
            nama = "Belum terdaftar"
        } else {
            // odp is a mutable property, so Kotlin cannot smart-cast it after the null check,
            // which is why the non-null assertion is used.
            nama = odp!!.nama
        }
        return nama
    }

    // Billing location counts as not set when coordinates or the billing address are missing
    fun isPenagihanBelumTertitik(): Boolean {
        // Starts as true, so a null latitude or longitude on its own marks the billing point as
        // not set.
        var isBelumTertitik = true

        // Only the nullness of the coordinates is checked, not their values. For example, "0.0"
        // and "0.0" with alamatPenagihan "Jl. A" gives false, while the same coordinates with
        // alamatPenagihan "" give true.
        if (!(latitudePenagihan == null || longitudePenagihan == null)) {
            isBelumTertitik = alamatPenagihan == null || (alamatPenagihan != null && alamatPenagihan.equals("", ignoreCase = false))

        }

        return isBelumTertitik
    }

    // Returns true at the first failing check, in this order: billing point, telp, hp, email. Each
    // of the three contact fields must be filled on its own, so having one of them is not enough.
    fun isDataBelumLengkap(): Boolean {
        if (isPenagihanBelumTertitik()) return true
        if (defaultValue(telp, "") == "") return true
        if (defaultValue(hp, "") == "") return true
        if (defaultValue(email, "") == "") return true

        return false
    }

    // Joins the cardNumber of each stb entry with ", " and adds no separator after the last one,
    // so entries "A" and "B" give "A, B". With an empty list the range 0..-1 does not run, and the
    // result is "-".
    fun getCardNumbers(): String {
        var cardNums = ""
        for (i in 0..stb.size - 1) {
            if (i < stb.size - 1) {
                cardNums += "${stb[i].cardNumber}, "
            } else {
                cardNums += "${stb[i].cardNumber}"
            }
        }
        if (cardNums == "") {
            cardNums = "-"
        }
        return cardNums
    }

    // Works like getCardNumbers but separates entries with "," and no space, so ONU serials "X"
    // and "Y" give "X,Y", and an empty list gives "-".
    fun getOnuNumbers(): String {
        var snNums = ""
        for (i in 0..onu.size - 1) {
            if (i < onu.size - 1) {
                snNums += "${onu[i].serialNumber},"
            } else {
                snNums += "${onu[i].serialNumber}"
            }
        }
        if (snNums == "") {
            snNums = "-"
        }
        return snNums
    }

    // A customer counts as new for up to 90 days after registration
    fun isPelangganBaru(): Boolean {
        // A null tanggalDaftar keeps the result true, so a customer with no registration date is
        // treated as new.
        var isBaru = true
        if (!(tanggalDaftar == null)) {
            val tglMasuk = tanggalDaftar

            // The assertion is needed because tanggalDaftar is a var and cannot be smart-cast. The
            // day count comes from dayDiff, and only a value above 90 clears the flag, so exactly
            // 90 still counts as new.
            val dif = dayDiff(tglMasuk!!)


            if (dif > 90) {
                isBaru = false
            }
        }

        return isBaru
    }

    // Returns a fresh Paket() when paket is null without storing it, so each call on a null paket
    // builds a new empty instance.
    fun getDefaultPaket(): Paket{
        return if(paket == null){
            Paket()
        }else{
            paket!!
        }
    }

    // Prefers paket.nama, but falls back to the flat paketNama field when paket is null or its
    // name is exactly "". Both branches pass the result through replaceEmpty("").
    fun getNamaPaket(): String {
        var nama = ""
        nama = if (paket == null) {
            paketNama.replaceEmpty("")
        } else {
            if (paket!!.nama.equals("", ignoreCase = false)) {
                paketNama.replaceEmpty("")
            } else {
                paket!!.nama.replaceEmpty("")
            }
        }
        return nama

    }

    // Uses paket.jenis_paket whenever it is non-empty. Otherwise it takes the second piece of the
    // package name split on "." and uppercases it. If there is no second piece, the result stays
    // "X".
    fun getJenisPaketByNama(): String {
        var jenisPaket = "X"
        if (!getDefaultPaket().jenis_paket.equals("", ignoreCase = false)) {
            jenisPaket = getDefaultPaket().jenis_paket.replaceEmpty("X")
        } else {
            var arrPaket = getNamaPaket().explodeToArray(".")
            // The size check guarantees index 1 exists. For example, if explodeToArray returns
            // ["Paket", "tv", "50"], the result is "TV", while a single piece leaves "X".
            if (arrPaket.size > 1) {
                // Locale.ROOT keeps the uppercasing independent of the device language, so the
                // same name always yields the same code.
                jenisPaket = arrPaket.get(1).uppercase(Locale.ROOT)
            }
        }

        return jenisPaket
    }

}
