/*
 * Holds one employee record whose properties are bound to JSON keys through Gson's SerializedName,
 * with a default for every property. The helper methods derive display text from that data. Role
 * checks all build one comma-separated role string through getRoles_2 and then search it
 * case-insensitively for a keyword. Location and suspension status are turned into display strings
 * directly from their fields.
 */
package com.welladex.mki.presentation.auth.data

import com.welladex.mki.reusable.model.ForbiddenApp
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Annotated properties read snake_case JSON keys, while unannotated ones such as aktif, email or
 * roles_name use their own property name as the key.
 */
data class Pegawai(
    @SerializedName("forbiddenapps") var forbiddenapps: ArrayList<ForbiddenApp> = arrayListOf(),
    var aktif: Int = 0,
    var alamat: String? = "",
    @SerializedName("atasan_id") var atasanId: String? = "",
    @SerializedName("built_in") var builtIn: Int = 0,
    var cabang: Cabang = Cabang(),
    @SerializedName("cabang_id") var cabangId: Int = 0,
    @SerializedName("created_at") var createdAt: String = "",
    var email: String = "",
    var foto: String? = "",
    var id: Int = 0,
    @SerializedName("id_lama") var idLama: String? = "",
    @SerializedName("jabatan_id") var jabatanId: Int? = 0,
    @SerializedName("token_firebase") var token_firebase: String? = "",
    @SerializedName("kode_otp_aktivasi_kadaluarsa") var kodeOtpAktivasiKadaluarsa: String? = "",
    @SerializedName("kode_otp_ganti_password_kadaluarsa") var kodeOtpGantiPasswordKadaluarsa: String? = "",
    @SerializedName("kode_otp_ganti_telepon") var kodeOtpGantiTelepon: String? = "",
    @SerializedName("kode_otp_ganti_telepon_kadaluarsa") var kodeOtpGantiTeleponKadaluarsa: String? = "",
    @SerializedName("kode_otp_reset_password") var kodeOtpResetPassword: String? = "",
    @SerializedName("kode_otp_reset_password_kadaluarsa") var kodeOtpResetPasswordKadaluarsa: String? = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    @SerializedName("nama_lengkap") var namaLengkap: String = "",
    @SerializedName("nomor_pegawai") var nomorPegawai: String = "",
    @SerializedName("nomor_telepon") var nomorTelepon: String = "",
    @SerializedName("nomor_telepon_baru") var nomorTeleponBaru: String = "",
    var password: String = "",
    @SerializedName("password_sementara") var passwordSementara: String? = "",
    var roles: List<Role> = mutableListOf(),
    var roles_name: ArrayList<String> = arrayListOf(),
    @SerializedName("status_pegawai_id") var statusPegawaiId: Int = 0,
    var suspend: Int = 0,
    @SerializedName("tanggal_masuk") var tanggalMasuk: String = "",
    @SerializedName("tanggal_nonaktif") var tanggalNonaktif: String? = "",
    @SerializedName("updated_at") var updatedAt: String = "",
    var username: String = "",
    @SerializedName("current_apk_version_code") var current_apk_version_code: Int = 0,
    @SerializedName("current_apk_version_name") var current_apk_version_name: String = "",
    @SerializedName("device_info") var device_info: String = "",
    @SerializedName("terakhir_pakai_app") var terakhir_pakai_app: String = "",
    @SerializedName("battery_percentage") var battery_percentage: String = "",
) {
    // Comma-separated role names; falls back to roles_name when roles is empty
    fun getRoles_2(): String {
        var roles_string = ""
        if (roles.isEmpty()) {
            // When roles_name is also empty, 0..-1 is an empty range, so the method returns an
            // empty string.
            for (i in 0..roles_name.size-1) {
                // The separator is left off only after the last item, so ["Kasir", "Teknisi"]
                // becomes "Kasir, Teknisi".
                roles_string += if (i == roles_name.size - 1) {
                    roles_name.get(i)
                } else {
                    roles_name.get(i) + ", "
                }
            }
        } else {
            for (i in roles.indices) {
                roles_string += if (i == roles.size - 1) {
                    // Role objects contribute their displayName, so role checks match against
                    // display text rather than any other identifier.
                    roles.get(i).displayName
                } else {
                    roles.get(i).displayName + ", "
                }
            }
        }

        return roles_string
    }
    fun getPosisi(): String {
        // Latitude -6.2 and longitude 106.8 give "-6.2 , 106.8", and unset coordinates give "0.0 ,
        // 0.0".
        return "$latitude , $longitude"
    }

    fun isKolektor(): Boolean {
        // This is a substring test on the joined names, lowercased with Locale.ROOT, so any role
        // whose display name contains "kolektor" in any letter case counts.
        if(getRoles_2().lowercase(Locale.ROOT).contains("kolektor")){
            return true
        }
        return false
    }

    fun isKasir(): Boolean {
        if(getRoles_2().lowercase(Locale.ROOT).contains("kasir")){
            return true
        }
        return false
    }

    fun isTeknisi(): Boolean {
        if(getRoles_2().lowercase(Locale.ROOT).contains("teknisi")){
            return true
        }
        return false
    }

    fun isMarketing():Boolean{
        if(getRoles_2().lowercase(Locale.ROOT).contains("marketing")){
            return true
        }
        return false
    }

    fun getJenisKolektor(): String {
        val roles = getRoles_2().lowercase(Locale.ROOT)
        // Kasir is tested first, so an employee holding both a kasir and a kolektor role gets
        // "Kasir".
        if(roles.contains("kasir")){
            return "Kasir"
        }else if(roles.contains("kolektor")){
            return "Kolektor"
        }
        // An empty string means neither keyword appears in any role name.
        return ""
    }

    fun getStatusSuspen(): String {
        // Only 0 counts as not suspended, so any other value, such as 1 or 2, reads as "Disuspen".
        return if(suspend == 0){
            "Tidak disuspen"
        }else{
            "Disuspen"
        }
    }
}
