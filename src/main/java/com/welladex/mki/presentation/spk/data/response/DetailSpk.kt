/*
 * Holds the detail of one SPK record as Gson fills it from a JSON response: annotated properties
 * map snake_case keys, and the unannotated ones (barang lists, id) match by property name. Because
 * every constructor parameter has a default, keys missing from the JSON keep those defaults. A key
 * sent as explicit null still overwrites the default, even on properties typed non-null.
 * getPermintaan copies a chosen subset of these fields into a new Permintaan. The two renamed
 * getters turn a null instalment count or payment type into -1.
 */
package com.welladex.mki.presentation.spk.data.response

import com.welladex.mki.presentation.admin_permintaan.data.Permintaan
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.spk.data.InputOnu
import com.welladex.mki.presentation.spk.data.InputStb
import com.welladex.mki.presentation.spk.data.JenisStbOnu
import com.welladex.mki.reusable.model.pelanggan.Paket
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

/**
 * Defaults differ by field. Most ids and flags start at 0 and text at "", but jenisPembayaran and
 * jumlahAngsuran start at -1, and the new coordinates start at "0.0". Code that tests for absence
 * must check the matching default, not only null.
 */
data class DetailSpk(

    @SerializedName("deposit_pelanggan")
    var deposit_pelanggan: DepositPelanggan? = null,

    @SerializedName("jenis_gangguan_id")
    var jenisGangguanId:Int? = 0,

    @SerializedName("tanggal_gangguan")
    var tanggalGangguan:String? = "",

    @SerializedName("tanggal_lapor")
    var tanggalLapor:String? = "",

    @SerializedName("updated_at")
    var updatedAt:String? = "",

    var barang: ArrayList<Barang> = arrayListOf(),

    var barang_terpasang: ArrayList<Barang> = arrayListOf(),

    var barang_diminta: ArrayList<Barang> = arrayListOf(),

    var id:Int? = 0,

    @SerializedName("jenis_spk")
    var jenisSpk:String? = "",

    @SerializedName("is_stb")
    var isStb:Int? = 0,

    @SerializedName("jenis_spk_id")
    var jenisSpkId:Int? = 0,

    @SerializedName("kelompok_teknisi")
    var kelompokTeknisi:KelompokTeknisi? = null,

    @SerializedName("kelompok_teknisi_id")
    var kelompokTeknisiId:String? = "",

    @SerializedName("status_pengerjaan_id")
    var statusPengerjaanId:Int? = 0,

    @SerializedName("is_approve")
    var isApprove:Int? = 0,

    @SerializedName("no_spk")
    var noSpk:String? = "",

    @SerializedName("paket_baru")
    var paketBaru:Paket = Paket(),

    @SerializedName("paket_id")
    var paketId:String? = "",

    @SerializedName("paket_lama")
    var paketLama:Paket = Paket(),

    @SerializedName("pelanggan")
    var pelanggan:Pelanggan = Pelanggan(),

    @SerializedName("pelanggan_id")
    var pelangganId:Int? = 0,

    @SerializedName("tanggal_pengerjaan")
    var tanggalPengerjaan:String? = "",

    @SerializedName("waktu_pengerjaan")
    var waktuPengerjaan:String? = "",

    @SerializedName("status_pembayaran")
    var statusPembayaran:Int? = 0,

    @SerializedName("detail_spk_gangguan")
    var detailSpkGangguan:DetailSpkGangguan? = DetailSpkGangguan(),

    @SerializedName("cluster_baru")
    var clusterBaru:Int? = 0,

    @SerializedName("cluster_baru_nama")
    var clusterBaruNama:String? = "",

    @SerializedName("stb_pelanggan")
    var stbPelanggan:ArrayList<InputStb> = arrayListOf(),

    @SerializedName("onu_pelanggan")
    var onuPelanggan:ArrayList<InputOnu> = arrayListOf(),

    @SerializedName("jenis_stb")
    var jenisStb:ArrayList<JenisStbOnu> = arrayListOf(),

    @SerializedName("jenis_onu")
    var jenisOnu:ArrayList<JenisStbOnu> = arrayListOf(),

    @SerializedName("jenis_pembayaran")
    var jenisPembayaran:Int? = -1,

    @SerializedName("jumlah_angsuran")
    var jumlahAngsuran:Int? = -1,

    @SerializedName("catatan")
    var catatan:String? = "",

    @SerializedName("catatan_implementasi")
    var catatanImplementasi:String? = "",

    @SerializedName("created_at")
    var createdAt:String? = "",

    @SerializedName("pegawai")
    var pegawai:Pegawai = Pegawai(),

    @SerializedName("alasan_setujui")
    var alasan_setujui:String? = "",

    @SerializedName("alasan_hapus")
    var alasan_hapus:String? = "",

    @SerializedName("deleted_at")
    var deleted_at:String? = "",

    @SerializedName("pegawai_cs_data")
    var pegawai_cs_data:Pegawai? = Pegawai(),

    @SerializedName("pegawai_teknik_data")
    var pegawai_teknik_data:Pegawai? = Pegawai(),

    @SerializedName("alamat_baru")
    var alamat_baru:String? = "",

    @SerializedName("latitude_baru")
    var latitude_baru:String? = "0.0",

    @SerializedName("longitude_baru")
    var longitude_baru:String? = "0.0",

    @SerializedName("jenis_gangguan")
    var jenis_gangguan:String? = "",

    @SerializedName("waktu_gangguan")
    var waktu_gangguan:String? = "",

    @SerializedName("penyebab")
    var penyebab:String? = "",

    @SerializedName("perbaikan")
    var perbaikan:String? = "",

    @SerializedName("pegawai_cs")
    var pegawai_cs:String? = null,

    @SerializedName("pegawai_teknik")
    var pegawai_teknik:String? = null,

    @SerializedName("biaya")
    var biaya:Double = 0.0
){
    // Kotlin already gives the jumlahAngsuran property a JVM getter named getJumlahAngsuran().
    // Declaring a function with the same name would clash on the JVM, so this one is exposed to
    // Java as getJumlahAngsuran_2. Kotlin callers still call getJumlahAngsuran() and get a
    // non-null Int.
    @JvmName("getJumlahAngsuran_2")
    fun getJumlahAngsuran():Int{
        // This fallback matches the property default. An absent key and an explicit JSON null
        // therefore both read as -1, and a server value such as 3 is returned unchanged.
        return jumlahAngsuran ?: -1
    }
    // Renamed on the JVM for the same getter clash as getJumlahAngsuran above.
    @JvmName("getJenisPembayaran_2")
    fun getJenisPembayaran():Int{
        return jenisPembayaran ?: -1
    }
    // Each call builds a new Permintaan. Only the fields assigned below are carried over. barang,
    // barang_terpasang, deposit_pelanggan, detailSpkGangguan, the STB and ONU lists, the dates of
    // the fault and report, and pegawai are not passed on.
    fun getPermintaan():Permintaan{
        val permintaan = Permintaan()

        permintaan.id = this.id
        permintaan.jenisSpkId = this.jenisSpkId
        permintaan.kelompokTeknisi = this.kelompokTeknisi
        permintaan.kelompokTeknisiId = this.kelompokTeknisiId
        permintaan.statusPengerjaanId = this.statusPengerjaanId
        permintaan.isApprove = this.isApprove
        permintaan.noSpk = this.noSpk
        permintaan.barang_diminta = this.barang_diminta
        // Gson may leave the non-null Paket fields null, hence the safe calls
        try {
            // The new package id is written as text only when it differs from 0. For example, id 5
            // sets "5", while id 0 leaves the value Permintaan already holds. A
            // NullPointerException here is printed and swallowed, so the conversion goes on with
            // the remaining fields.
            if(this.paketBaru?.id != 0) permintaan.paketBaru = this.paketBaru?.id.toString()
        }catch (ex:NullPointerException){
            ex.printStackTrace()
        }

        try {
            // This applies the same id-to-text rule as paketBaru to the old package, with the same
            // catch.
            if(this.paketLama?.id != 0) permintaan.paketLama = this.paketLama?.id.toString()
        }catch (ex:NullPointerException){
            ex.printStackTrace()
        }

        // From here on, values are assigned straight across with no checks, so nulls from the
        // response pass through to Permintaan as they are.
        permintaan.paketId = paketId
        permintaan.pelanggan = pelanggan
        permintaan.pelangganId = pelangganId
        permintaan.tanggalPengerjaan = tanggalPengerjaan
        permintaan.waktuPengerjaan = waktuPengerjaan
        permintaan.statusPembayaran = statusPembayaran
        permintaan.isStb = isStb
        permintaan.clusterBaru = clusterBaru
        permintaan.catatan = catatan
        permintaan.catatanImplementasi = catatanImplementasi
        permintaan.createdAt = createdAt

        // Data pembatalan / pengajuan hapus
        permintaan.alasan_setujui = alasan_setujui
        permintaan.alasan_hapus = alasan_hapus
        permintaan.deleted_at = deleted_at
        permintaan.isApprove = isApprove

        // The new address and coordinates arrive as strings. When the response omits them, they
        // default to "0.0" rather than null.
        permintaan.alamat_baru = alamat_baru
        permintaan.latitude_baru = latitude_baru
        permintaan.longitude_baru = longitude_baru

        // These fields copy the fault type, its cause, the repair, and the CS and technical staff
        // names. waktu_gangguan is not among them.
        permintaan.jenis_gangguan = jenis_gangguan
        permintaan.penyebab = penyebab
        permintaan.perbaikan = perbaikan
        permintaan.pegawai_cs = pegawai_cs
        permintaan.pegawai_teknik = pegawai_teknik
        // biaya is a non-null Double, so an absent key gives 0.0.
        permintaan.biaya = biaya

        return permintaan
    }
}
