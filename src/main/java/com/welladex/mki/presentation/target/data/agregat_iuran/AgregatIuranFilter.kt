/*
 * Carries the query criteria as a Gson-mapped object. With every default left in place, it holds
 * zeros and pegawai_nama "-".
 */
package com.welladex.mki.presentation.target.data.agregat_iuran

import com.google.gson.annotations.SerializedName

/**
 * show_list_agregat is an Int, not a Boolean, so Gson writes it as a number.
 */
data class AgregatIuranFilter(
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

    @SerializedName("show_list_agregat")
    var show_list_agregat: Int = 0,

    )
