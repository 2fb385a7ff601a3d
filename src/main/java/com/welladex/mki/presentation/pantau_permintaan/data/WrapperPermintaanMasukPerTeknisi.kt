/*
 * Maps filter and info from the same JSON keys as WrapperPermintaanMasuk, but reads its list from
 * the perteknisi key into PermintaanMasukPerTeknisi items; absent keys keep the empty defaults.
 */
package com.welladex.mki.presentation.pantau_permintaan.data

import com.google.gson.annotations.SerializedName

data class WrapperPermintaanMasukPerTeknisi (

    @SerializedName("filter")
    var filter: FilterPermintaan = FilterPermintaan(),

    @SerializedName("agregatIuranTotal")
    var info: InfoPermintaan = InfoPermintaan(),

    @SerializedName("perteknisi")
    var perteknisi : List<PermintaanMasukPerTeknisi> = emptyList()
)
