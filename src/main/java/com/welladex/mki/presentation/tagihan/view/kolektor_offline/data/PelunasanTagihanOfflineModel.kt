/*
 * A Gson-mapped record of one offline bill settlement. It holds the settled bill details, the next
 * bill, a voucher with its note, the customer and the settlement time. Every property is mutable
 * and starts from an empty default.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline.data

import com.welladex.mki.presentation.tagihan.data.TagihanDetail
import com.welladex.mki.presentation.tagihan.data.Voucher
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PelunasanTagihanOfflineModel(
        @SerializedName("tagihanDetails")
        var tagihanDetails: ArrayList<TagihanDetail> = arrayListOf(),
        @SerializedName("nextTagihan")
        var nextTagihan: TagihanDetail = TagihanDetail(),
        @SerializedName("voucher")
        var voucher: Voucher = Voucher(),
        @SerializedName("voucherCatatan")
        var voucherCatatan: String = "",
        @SerializedName("pelanggan")
        var pelanggan: Pelanggan = Pelanggan(),
        @SerializedName("waktuPelunasan")
        var waktuPelunasan: String = ""
)
