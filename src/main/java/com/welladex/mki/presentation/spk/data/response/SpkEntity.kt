/*
 * Holds one record read from JSON with Gson, where each @SerializedName maps a snake_case key onto
 * a property, and turns its progress id into display text. Every constructor parameter has a
 * default, so Kotlin also gives the class a no-arg constructor, and keys missing from the JSON
 * keep those defaults.
 */
package com.welladex.mki.presentation.spk.data.response

import com.welladex.mki.common.constant.Var
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

/**
 * All properties are mutable vars, so they can be changed after parsing; kelompok_teknisiShort and
 * isSelected have no annotation and are matched by their own names.
 */
data class SpkEntity(
    var id: Int = 0,
    @SerializedName("jenis_spk") var jenisSpk: String? = "",
    @SerializedName("jenis_spk_id") var jenisSpkId: Int = 0,
    @SerializedName("kelompok_teknisi") var kelompokTeknisi: KelompokTeknisi = KelompokTeknisi(),
    var kelompok_teknisiShort: KelompokTeknisiShort? = KelompokTeknisiShort(),
    @SerializedName("kelompok_teknisi_id") var kelompokTeknisiId: String? = "",
    @SerializedName("no_spk")var noSpk: String? = "",
    var pelanggan: Pelanggan = Pelanggan(),
    @SerializedName("pelanggan_id") var pelangganId: Int = 0,
    @SerializedName("tanggal_pengerjaan") var tanggalPengerjaan: String? = "",
    @SerializedName("waktu_pengerjaan") var waktuPengerjaan: String? = "",
    var isSelected: Boolean = false,
    @SerializedName("status_pembayaran") var statusPembayaran: Int = 0,
    @SerializedName("status_pengerjaan_id") var statusPengerjaanId: Int = 0,
    @SerializedName("is_approve") var isApprove: Int = 0,
    @SerializedName("created_at") var createdAt: String? = "",
    @SerializedName("updated_at") var updatedAt: String? = "",
    @SerializedName("deskripsi") var deskripsi: String? = "",
    @SerializedName("pegawai_cs_data") var pegawai_cs_data: Pegawai? = Pegawai(),
    @SerializedName("pegawai_teknik_data") var pegawai_teknik_data: Pegawai? = Pegawai(),
    @SerializedName("pegawai") var pegawai: Pegawai? = Pegawai(),
) {
    /**
     * The label comes only from statusPengerjaanId; statusPembayaran is never read here.
     */
    fun getStatusPembayaranInfo(): String {
        // The five Var constants are tested in order and the first match wins; any other id falls
        // through to "Belum Implementasi".
        return if (statusPengerjaanId == Var.STATUS_SPK_BELUM_DISETUJUI_ADMIN_CS) {
            "Menunggu konfirmasi CS"
        } else if (statusPengerjaanId == Var.STATUS_SPK_DISETUJUI_ADMIN_CS){
            "Menunggu jadwal pengerjaan Admin Teknik"
        } else if (statusPengerjaanId == Var.STATUS_SPK_MENUNGGU_TEKNISI){
            "Menunggu implementasi oleh teknisi"
        } else if (statusPengerjaanId == Var.STATUS_SPK_SUDAH_IMPLEMENTASI){
            "Implementasi berhasil dilakukan"
        } else if (statusPengerjaanId == Var.STATUS_SPK_GAGAL_IMPLEMENTASI){
            "Implementasi gagal dilakukan"
        }  else {
            "Belum Implementasi"
        }
    }
}
