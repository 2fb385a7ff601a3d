/*
 * Gson-mapped installment row; bulanTahunTampil lacks @SerializedName, so Gson matches it by its
 * Kotlin field name.
 */
package com.welladex.mki.presentation.admin_permintaan.data

import com.google.gson.annotations.SerializedName

data class AngsuranModel(
    @SerializedName("tanggal_tagihan")
    var tanggalTagihan: String = "",
    var bulanTahunTampil: String = "",
    @SerializedName("nominal_tagihan")
    var nominal: String = ""
)
