/*
 * Four integer report counts that Gson fills from JSON, each from its annotated key.
 */
package com.welladex.mki.presentation.laporan.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so there is a no-argument constructor and an absent JSON key
 * leaves its count at 0.
 */
data class LaporanJumlahAktifKembali(
    @SerializedName("aktif_kembali_selesai")
    var aktif_kembali_selesai: Int = 0,
    @SerializedName("permintaan_aktif_kembali")
    var permintaan_aktif_kembali: Int = 0,
    @SerializedName("aktif_kembali_pending")
    var aktif_kembali_pending: Int = 0,
    @SerializedName("aktif_kembali_gagal")
    var aktif_kembali_gagal: Int = 0,
)
