/*
 * Gson model for a filter with numeric tahun, bulan, tanggal and pegawai_id fields and a
 * pegawai_nama string; a field absent from the JSON stays 0, or "-" for the name.
 */
package com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk

import com.google.gson.annotations.SerializedName

data class AgregatSpkFilter (
    @SerializedName("tahun")
    var tahun: Int = 0,

    @SerializedName("bulan")
    var bulan: Int = 0,

    @SerializedName("tanggal")
    var tanggal: Int = 0,

    @SerializedName("pegawai_id")
    var pegawai_id: Int = 0,

    @SerializedName("pegawai_nama")
    var pegawai_nama: String = "-",
)
