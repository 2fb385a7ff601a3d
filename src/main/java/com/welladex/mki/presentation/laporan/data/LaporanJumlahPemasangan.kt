/*
 * Four integer counts that Gson fills from the annotated JSON keys; a key absent from the JSON
 * leaves its count at 0.
 */
package com.welladex.mki.presentation.laporan.data

import com.google.gson.annotations.SerializedName

data class LaporanJumlahPemasangan(
    @SerializedName("pemasangan_selesai")
    var pemasangan_selesai: Int = 0,
    @SerializedName("permintaan_pemasangan")
    var permintaan_pemasangan: Int = 0,
    @SerializedName("pemasangan_pending")
    var pemasangan_pending: Int = 0,
    @SerializedName("pemasangan_gagal")
    var pemasangan_gagal: Int = 0,
)
