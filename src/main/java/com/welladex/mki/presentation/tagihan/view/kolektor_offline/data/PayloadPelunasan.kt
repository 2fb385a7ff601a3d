/*
 * Gson-mapped body for a settlement, holding the paid bills, customer number and payment time,
 * plus optional voucher fields.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline.data

import com.google.gson.annotations.SerializedName

/**
 * Only the two voucher fields are nullable and default to null; the others default to empty.
 */
data class PayloadPelunasan(
    @SerializedName("pelunasans")
    var pelunasans:ArrayList<InfoTagihanLunas> = arrayListOf(),
    @SerializedName("no_pelanggan")
    var no_pelanggan:String = "",
    @SerializedName("waktu_bayar")
    var waktu_bayar:String = "",
    @SerializedName("voucher_id")
    var voucher_id:String? = null,
    @SerializedName("catatan_voucher")
    var catatan_voucher:String? = null

)
