/*
 * Holds the detail of an SPK of the gangguan kind as read from JSON, and turns it into the general
 * DetailSpk model. Gson fills the properties, using the @SerializedName keys or, where there are
 * none, the property names as written, such as barang_terpasang. getDetailSpk then copies a chosen
 * subset of these values into a new DetailSpk and keeps a reference back to this object.
 */
package com.welladex.mki.presentation.spk.data.response

import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Keys absent from the JSON keep these defaults, but an explicit JSON null can still be written
 * into a nullable property.
 */
data class DetailSpkGangguan(
    var biaya: Int? = 0,
    @SerializedName("cara_bayar")
    var caraBayar: String? = "",
    var catatan: String? = "-",
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("deleted_at")
    var deletedAt: String? = "",
    var id: Int = 0,
    @SerializedName("jenis_gangguan_id")
    var jenisGangguanId: Int? = 0,
    @SerializedName("jenis_gangguan")
    var jenisGangguan: String? = "",
    @SerializedName("jenis_spk")
    var jenisSpk: String? = "",
    @SerializedName("jenis_spk_id")
    var jenisSpkId: Int = 0,
    @SerializedName("kelompok_teknisi_id")
    var kelompokTeknisiId: String? = "",
    var keterangan: String? = "",
    @SerializedName("catatan_implementasi")
    var catatanImplementasi: String? = "",
    @SerializedName("no_spk")
    var noSpk: String? = "",
    @SerializedName("pegawai_id")
    var pegawaiId: Int? = 0,
    @SerializedName("pelanggan_id")
    var pelangganId: Int? = 0,
    var penyebab: String? = "",
    var perbaikan: String? = "",
    @SerializedName("spv_teknik_id")
    var spvTeknikId: String? = "",
    @SerializedName("status_pembayaran")
    var statusPembayaran: Int? = 0,
    @SerializedName("status_pengerjaan_id")
    var statusPengerjaanId: Int? = 0,
    @SerializedName("tanggal_gangguan")
    var tanggalGangguan: String? = "",
    @SerializedName("tanggal_lapor")
    var tanggalLapor: String? = "",
    @SerializedName("tanggal_pengerjaan")
    var tanggalPengerjaan: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = "",
    @SerializedName("waktu_gangguan")
    var waktuGangguan: String? = "",
    @SerializedName("waktu_pengerjaan")
    var waktuPengerjaan: String? = "",
    var pelanggan: Pelanggan = Pelanggan(),
    @SerializedName("kelompok_teknisi")
    var kelompokTeknisi: KelompokTeknisi? = KelompokTeknisi(),
    @SerializedName("tagihan_id")
    var tagihanId: String? = "",
    @SerializedName("is_approve")
    var isApprove: Int? = 0,
    @SerializedName("pegawai")
    var pegawai: Pegawai = Pegawai(),
    var barang: ArrayList<Barang> = ArrayList(),
    var barang_terpasang: ArrayList<Barang> = ArrayList(),

    ) {
    // The DetailSpk starts with an empty KelompokTeknisi, which is replaced only if the try block
    // below finishes.
    fun getDetailSpk(): DetailSpk = DetailSpk(kelompokTeknisi = KelompokTeknisi()).apply {
        // Keeps the whole source object, so fields that are not copied below stay reachable from
        // the DetailSpk.
        detailSpkGangguan = this@DetailSpkGangguan
        id = this@DetailSpkGangguan.id
        pelanggan = this@DetailSpkGangguan.pelanggan
        jenisSpk = this@DetailSpkGangguan.jenisSpk
        jenisSpkId = this@DetailSpkGangguan.jenisSpkId
        statusPengerjaanId = this@DetailSpkGangguan.statusPengerjaanId
        statusPembayaran = this@DetailSpkGangguan.statusPembayaran
        // Taken from the nested pelanggan object, not from this class's own pelangganId.
        pelangganId = this@DetailSpkGangguan.pelanggan.id
        tanggalPengerjaan = defaultValue(this@DetailSpkGangguan.tanggalPengerjaan, "-")
        waktuPengerjaan = defaultValue(this@DetailSpkGangguan.waktuPengerjaan, "-")
        // The target's catatan comes from keterangan, not from this class's catatan.
        catatan = defaultValue(this@DetailSpkGangguan.keterangan, "-")
        catatanImplementasi =
            defaultValue(this@DetailSpkGangguan.catatanImplementasi, "-")
        pegawai = this@DetailSpkGangguan.pegawai
        createdAt = this@DetailSpkGangguan.createdAt
        // The lists are assigned by reference, so a change made through either object shows in
        // both.
        barang = this@DetailSpkGangguan.barang
        barang_terpasang = this@DetailSpkGangguan.barang_terpasang
        // If noSpk throws, kelompokTeknisi keeps the empty default set at construction.
        try {
            noSpk = this@DetailSpkGangguan.noSpk
            kelompokTeknisi = this@DetailSpkGangguan.kelompokTeknisi
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
