/*
 * Holds six integer report counts that Gson reads from JSON, one per annotated key.
 */
package com.welladex.mki.presentation.laporan.data

import com.google.gson.annotations.SerializedName

/**
 * Because every count defaults to 0, an empty JSON object gives an instance with all six counts at
 * 0.
 */
data class LaporanJumlahPelanggan(
    @SerializedName("pelanggan_aktif")
    var pelanggan_aktif: Int = 0,
    @SerializedName("pelanggan_tidak_aktif")
    var pelanggan_tidak_aktif: Int = 0,
    @SerializedName("pelanggan_daftar")
    var pelanggan_daftar: Int = 0,
    @SerializedName("pelanggan_aktif_analog")
    var pelanggan_aktif_analog: Int = 0,
    @SerializedName("pelanggan_aktif_digital")
    var pelanggan_aktif_digital: Int = 0,
    @SerializedName("pelanggan_aktif_internet")
    var pelanggan_aktif_internet: Int = 0,
)
