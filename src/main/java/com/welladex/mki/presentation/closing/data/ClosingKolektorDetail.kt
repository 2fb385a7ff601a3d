package com.welladex.mki.presentation.closing.data

import com.welladex.mki.presentation.tagihan.data.Pembayaran
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

//Detail
data class ClosingKolektorDetail(

    @SerializedName("pembayaran")
    var pembayaran: Pembayaran = Pembayaran(),

    @SerializedName("pelanggan")
    var pelanggan: Pelanggan = Pelanggan(),

    //array of kode_tagihan
    @SerializedName("kode_tagihan")
    var kode_tagihan: List<String> = emptyList()

)
