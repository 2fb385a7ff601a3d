/*
 * Gson target that nests a filter, an InfoPermintaan read from the agregatIuranTotal key and a
 * ListPermintaanTeknisi read from permintaan_masuk, each defaulting to a new instance.
 */
package com.welladex.mki.presentation.pantau_permintaan.data

import com.google.gson.annotations.SerializedName

data class WrapperListPermintaanTeknisi(
    @SerializedName("filter") var filter: FilterPermintaan = FilterPermintaan(),
    @SerializedName("agregatIuranTotal") var info: InfoPermintaan = InfoPermintaan(),
    @SerializedName("permintaan_masuk") var permintaanMasuk: ListPermintaanTeknisi = ListPermintaanTeknisi()
)
