/*
 * Holds one decoded row of request data: a technician's name and id, a name and label, and Int
 * fields keyed by status names. @SerializedName binds each property to the JSON key of the same
 * name.
 */
package com.welladex.mki.presentation.pantau_permintaan.data

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-arg constructor for Gson, and keys
 * missing from the JSON keep "" or 0.
 */
data class PermintaanMasuk(
    @SerializedName("teknisi_nama") var teknisi_nama: String = "",
    @SerializedName("teknisi_id") var teknisi_id: Int = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("label") var label: String = "",
    @SerializedName("semua") var semua: Int = 0,
    @SerializedName("menunggu_disetujui_cs") var menunggu_disetujui_cs: Int = 0,
    @SerializedName("menunggu_jadwal_admin_teknik") var menunggu_jadwal_admin_teknik: Int = 0,
    @SerializedName("menunggu_teknisi") var menunggu_teknisi: Int = 0,
    @SerializedName("menunggu_persetujuan_supervisor") var menunggu_persetujuan_supervisor: Int = 0,
    @SerializedName("menunggu_pengerjaan") var menunggu_pengerjaan: Int = 0,
    @SerializedName("implementasi_berhasil") var implementasi_berhasil: Int = 0,
    @SerializedName("implementasi_gagal") var implementasi_gagal: Int = 0
)
