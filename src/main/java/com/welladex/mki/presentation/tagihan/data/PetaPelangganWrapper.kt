/*
 * Gson fills the meta-data counts and the data list of Pelanggan; a missing key keeps an empty
 * counts object or empty list.
 */
package com.welladex.mki.presentation.tagihan.data

import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.annotations.SerializedName

data class PetaPelangganWrapper(

    @SerializedName("meta-data")
    var meta: PetaPelangganMetaData = PetaPelangganMetaData(),

    @SerializedName("data")
    var pelangganList: List<Pelanggan> = emptyList()

)
