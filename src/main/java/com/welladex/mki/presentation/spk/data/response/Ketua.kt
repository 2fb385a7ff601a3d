/*
 * Holds one record decoded from a JSON response by Gson. Fields marked with @SerializedName read
 * snake_case keys, and the rest read keys that match their names. Every property is a mutable var
 * with a default, so the object can be built empty and filled field by field.
 */
package com.welladex.mki.presentation.spk.data.response

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so keys
 * missing from the JSON keep the defaults shown here. String fields are nullable because an
 * explicit JSON null replaces the "" default. A missing numeric key stays 0 or 0.0, which looks
 * the same as a real zero.
 */
data class Ketua(
    var aktif: Int = 0,
    var alamat: String? = "",
    @SerializedName("atasan_id")
    var atasanId: String? = "",
    @SerializedName("built_in")
    var builtIn: Int = 0,
    @SerializedName("cabang_id")
    var cabangId: Int = 0,
    @SerializedName("created_at")
    var createdAt: String? = "",
    var email: String? = "",
    var foto: String? = "",
    var id: Int = 0,
    @SerializedName("id_lama")
    var idLama: String? = "",
    @SerializedName("jabatan_id")
    var jabatanId: Int = 0,
    @SerializedName("kode_otp_aktivasi_kadaluarsa")
    var kodeOtpAktivasiKadaluarsa: String? = "",
    @SerializedName("kode_otp_ganti_password_kadaluarsa")
    var kodeOtpGantiPasswordKadaluarsa: String? = "",
    @SerializedName("kode_otp_ganti_telepon")
    var kodeOtpGantiTelepon: String? = "",
    @SerializedName("kode_otp_ganti_telepon_kadaluarsa")
    var kodeOtpGantiTeleponKadaluarsa: String? = "",
    @SerializedName("kode_otp_reset_password")
    var kodeOtpResetPassword: String? = "",
    @SerializedName("kode_otp_reset_password_kadaluarsa")
    var kodeOtpResetPasswordKadaluarsa: String? = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    @SerializedName("nama_lengkap")
    var namaLengkap: String? = "",
    @SerializedName("nomor_pegawai")
    var nomorPegawai: String? = "",
    @SerializedName("nomor_telepon")
    var nomorTelepon: String? = "",
    @SerializedName("nomor_telepon_baru")
    var nomorTeleponBaru: String? = "",
    var password: String? = "",
    @SerializedName("password_sementara")
    var passwordSementara: String? = "",
    @SerializedName("status_pegawai_id")
    var statusPegawaiId: Int = 0,
    var suspend: Int = 0,
    @SerializedName("tanggal_masuk")
    var tanggalMasuk: String? = "",
    @SerializedName("tanggal_nonaktif")
    var tanggalNonaktif: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = "",
    var username: String? = ""
)
