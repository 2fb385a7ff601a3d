/*
 * Gson-mapped filter settings: a period as bulan and tahun, a pegawai by id and name, and three
 * more Int fields, each read from its snake_case JSON key.
 */
package com.welladex.mki.presentation.target.data

import com.google.gson.annotations.SerializedName

data class FilterTarget (
    @SerializedName("bulan")
    var bulan: Int = 0,
    @SerializedName("tahun")
    var tahun: Int = 0,
    @SerializedName("lihat_target_cabang")
    var lihatTargetCabang: Int = 0,
    @SerializedName("pegawai_id")
    var pegawaiId: Int = 0,
    @SerializedName("pegawai_nama")
    var pegawaiNama: String = "",
    @SerializedName("status_lunas")
    var statusLunas: Int = 0,
    @SerializedName("status_aktif")
    var statusAktif: Int = 0
)
