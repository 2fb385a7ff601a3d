/*
 * Holds one request record as read from JSON by Gson, with related items, technician group,
 * customer and employee nested as their own objects. Properties marked with SerializedName are
 * bound to the snake_case JSON key it names. The three without it (barang_diminta, id and
 * pelanggan) are bound under their Kotlin name, which already matches the key. Every property is a
 * mutable var, so a parsed record can be edited in place.
 */
package com.welladex.mki.presentation.admin_permintaan.data

import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.KelompokTeknisi
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor on the
 * JVM. Gson builds the object through it, which means a key absent from the JSON keeps its default
 * here: for example "" for text, 0 for numbers, "0.0" for the new coordinates and 0.0 for biaya.
 * Flags such as isApprove and isStb are kept as Int, not Boolean.
 */
data class Permintaan(
    var barang_diminta: ArrayList<Barang> = arrayListOf(),
    var id: Int? = 0,
    @SerializedName("jenis_spk_id")
    var jenisSpkId: Int? = 0,
    @SerializedName("kelompok_teknisi")
    var kelompokTeknisi: KelompokTeknisi? = null,
    @SerializedName("kelompok_teknisi_id")
    var kelompokTeknisiId: String? = "",
    @SerializedName("status_pengerjaan_id")
    var statusPengerjaanId: Int? = 0,
    @SerializedName("is_approve")
    var isApprove: Int? = 0,
    @SerializedName("no_spk")
    var noSpk: String? = "",
    @SerializedName("paket_baru")
    var paketBaru: String? = null,
    @SerializedName("paket_id")
    var paketId: String? = "",
    @SerializedName("paket_lama")
    var paketLama: String? = null,
    var pelanggan: Pelanggan? = Pelanggan(),
    @SerializedName("pelanggan_id")
    var pelangganId: Int? = 0,
    @SerializedName("tanggal_pengerjaan")
    var tanggalPengerjaan: String? = "",
    @SerializedName("waktu_pengerjaan")
    var waktuPengerjaan: String? = "",
    @SerializedName("status_pembayaran")
    var statusPembayaran: Int? = 0,
    @SerializedName("is_stb")
    var isStb: Int? = 0,
    @SerializedName("cluster_baru")
    var clusterBaru: Int? = 0,
    @SerializedName("catatan")
    var catatan: String? = "",
    @SerializedName("catatan_implementasi")
    var catatanImplementasi: String? = "",
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("pegawai")
    var pegawai: Pegawai = Pegawai(),
    @SerializedName("alasan_setujui")
    var alasan_setujui: String? = "",
    @SerializedName("alasan_hapus")
    var alasan_hapus: String? = "",
    @SerializedName("deleted_at")
    var deleted_at: String? = "",
    @SerializedName("alamat_baru")
    var alamat_baru: String? = "",
    @SerializedName("latitude_baru")
    var latitude_baru: String? = "0.0",
    @SerializedName("longitude_baru")
    var longitude_baru: String? = "0.0",
    @SerializedName("jenis_gangguan")
    var jenis_gangguan: String? = "",
    @SerializedName("penyebab")
    var penyebab: String? = "",
    @SerializedName("perbaikan")
    var perbaikan: String? = "",
    @SerializedName("pegawai_cs")
    var pegawai_cs: String? = null,
    @SerializedName("pegawai_teknik")
    var pegawai_teknik: String? = null,
    @SerializedName("biaya")
    var biaya: Double = 0.0,
)
