package com.welladex.mki.presentation.closing.data

import com.welladex.mki.presentation.auth.data.Pegawai
import com.google.gson.annotations.SerializedName

//List
data class ClosingKolektorList(

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("jumlah_tagihan")
    var jumlahTagihan: Int = 0,

    @SerializedName("nominal_closing")
    var nominalClosing: Double = 0.0 ,

    @SerializedName("tanggal")
    var tanggal: String = "",

    @SerializedName("pegawai")
    var pegawai: Pegawai = Pegawai (),

    @SerializedName("admin")
    var admin: Pegawai = Pegawai (),

    //array kolektor detail disini
    @SerializedName("detail")
    var detail: List<ClosingKolektorDetail> = emptyList() 

)
