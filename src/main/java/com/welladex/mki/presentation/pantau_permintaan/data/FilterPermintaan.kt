/*
 * Holds the request-monitoring filter for Gson; SerializedName fixes the JSON keys, so
 * statusPengerjaanId is read and written under the key status_pengerjaan_id, and omitted keys keep
 * these defaults.
 */
package com.welladex.mki.presentation.pantau_permintaan.data

import com.google.gson.annotations.SerializedName

data class FilterPermintaan(
    @SerializedName("bulan")
    var bulan: Int = 0,
    @SerializedName("tahun")
    var tahun: Int = 0,
    @SerializedName("lihat_pengerjaan_cabang")
    var lihat_pengerjaan_cabang: Int = 0,
    @SerializedName("teknisi_nama")
    var teknisi_nama: String = "Semua Teknisi",
    @SerializedName("teknisi_id")
    var teknisi_id: Int = 0,
    @SerializedName("status_pengerjaan_id")
    var statusPengerjaanId : Int = 0
)
