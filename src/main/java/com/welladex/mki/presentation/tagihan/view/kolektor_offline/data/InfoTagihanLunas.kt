/*
 * One paid bill, as its nominal amount and code, mapped by Gson.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline.data

import com.google.gson.annotations.SerializedName

data class InfoTagihanLunas(
    @SerializedName("nominal")
    var nominal:Double = 0.0,
    @SerializedName("kode")
    var kode:String = "",
)
