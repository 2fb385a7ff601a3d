/*
 * Holds a set of integer counters that Gson fills from a JSON object, one property per key. Each
 * property is bound to its JSON key by @SerializedName, so renaming a Kotlin property leaves the
 * wire format unchanged, while editing an annotation string breaks the mapping.
 */
package com.welladex.mki.presentation.laporan.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can
 * create the object through it, and any key missing from the JSON leaves that count at 0.
 */
data class LaporanJumlahPembayaranTagihan(
    @SerializedName("jumlah_pembayaran_tagihan_hari_ini")
    var jumlah_pembayaran_tagihan_hari_ini: Int = 0,

    @SerializedName("jumlah_pembayaran_tagihan_bulan_ini")
    var jumlah_pembayaran_tagihan_bulan_ini: Int = 0,

    @SerializedName("jumlah_pelanggan_membayar_tagihan_di_hari_ini")
    var jumlah_pelanggan_membayar_tagihan_di_hari_ini: Int = 0,

    @SerializedName("jumlah_pelanggan_membayar_tagihan_di_bulan_ini")
    var jumlah_pelanggan_membayar_tagihan_di_bulan_ini: Int = 0,

    @SerializedName("jumlah_pelanggan_analog_membayar_tagihan_di_hari_ini")
    var jumlah_pelanggan_analog_membayar_tagihan_di_hari_ini: Int = 0,

    @SerializedName("jumlah_pelanggan_digital_membayar_tagihan_di_hari_ini")
    var jumlah_pelanggan_digital_membayar_tagihan_di_hari_ini: Int = 0,

    @SerializedName("jumlah_pelanggan_internet_membayar_tagihan_di_hari_ini")
    var jumlah_pelanggan_internet_membayar_tagihan_di_hari_ini: Int = 0,

    @SerializedName("jumlah_pelanggan_analog_membayar_tagihan_di_bulan_ini")
    var jumlah_pelanggan_analog_membayar_tagihan_di_bulan_ini: Int = 0,

    @SerializedName("jumlah_pelanggan_digital_membayar_tagihan_di_bulan_ini")
    var jumlah_pelanggan_digital_membayar_tagihan_di_bulan_ini: Int = 0,

    @SerializedName("jumlah_pelanggan_internet_membayar_tagihan_di_bulan_ini")
    var jumlah_pelanggan_internet_membayar_tagihan_di_bulan_ini: Int = 0,

    @SerializedName("jumlah_tagihan_bulan_ini")
    var jumlah_tagihan_bulan_ini: Int = 0
)
