/*
 * Holds one parsed response: Gson fills info from the JSON key agregatIuranTotal, and any missing
 * key keeps its default empty object or list.
 */
package com.welladex.mki.presentation.pantau_permintaan.data

import com.google.gson.annotations.SerializedName

data class WrapperPermintaanMasuk (

    @SerializedName("filter")
    var filter: FilterPermintaan = FilterPermintaan(),

    @SerializedName("agregatIuranTotal")
    var info: InfoPermintaan = InfoPermintaan(),

    @SerializedName("permintaan_masuk")
    var permintaanMasuk : List<PermintaanMasuk> = emptyList()
)
