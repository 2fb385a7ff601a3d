/*
 * Holds one record with its nested Pelanggan and TagihanPermintaan, and Gson reads or writes it as
 * JSON. Each snake_case key is bound to its camelCase property through @SerializedName, and both
 * nested objects are mapped the same way from the keys "pelanggan" and "tagihan".
 */
package com.welladex.mki.presentation.tagihan.data

import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so Gson can build
 * the object and keep the defaults (0, an empty string, false or a fresh nested object) for any
 * key absent from the JSON. A key sent as explicit null still overwrites its default with null,
 * despite the non-null types.
 */
data class TagihanPerPermintaan(
    var id: Int = 0,
    @SerializedName("jenis_permintaan_id")
    var jenisPermintaanId: Int = 0,
    @SerializedName("pelanggan_id")
    var pelangganId: Int = 0,
    @SerializedName("paket_id")
    var paketId: Int = 0,
    @SerializedName("alamat_baru")
    var alamatBaru: String = "",
    @SerializedName("latitude_baru")
    var latitudeBaru: String = "",
    @SerializedName("longitude_baru")
    var longitudeBaru: String = "",
    @SerializedName("pegawai_id")
    var pegawaiId: Int = 0,
    @SerializedName("cabang_id")
    var cabangId: Int = 0,
    @SerializedName("spv_tekni_id")
    var spvTeknikId: String = "",
    @SerializedName("kelompok_teknisi_id")
    var kelompokTeknisiId: String = "",
    @SerializedName("tanggal_pengerjaan")
    var tanggalPengerjaan: String = "",
    @SerializedName("status_pengerjaan_id")
    var statusPengerjaanId: Int = 0,
    @SerializedName("biaya")
    var biaya: Int = 0,
    @SerializedName("cara_bayar")
    var caraBayar: Int = 0,
    @SerializedName("status_pembayaran")
    var statusPembayaran: Int = 0,
    @SerializedName("catatan")
    var catatan: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("deleted_at")
    var deletedAt: String = "",
    @SerializedName("no_spk")
    var noSpk: String = "",
    @SerializedName("tagihan_id")
    var tagihanId: String = "",
    @SerializedName("cluster_baru")
    var clusterBaru: String = "",
    @SerializedName("is_approve")
    var isApprove: Int = 0,
    @SerializedName("is_stb")
    var isStb: Int = 0,
    @SerializedName("pelanggan")
    var pelanggan: Pelanggan = Pelanggan(),
    @SerializedName("tagihan")
    var tagihan: TagihanPermintaan = TagihanPermintaan(),
    @SerializedName("teknisi_bisa_bayar_iuran_pertama")
    var teknisi_bisa_bayar_iuran_pertama: Boolean = false
)
