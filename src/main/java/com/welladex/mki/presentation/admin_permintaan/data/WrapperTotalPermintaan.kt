/*
 * Gson body pairing the request filter with the per-type totals for the request counts screen.
 */
package com.welladex.mki.presentation.admin_permintaan.data

import com.google.gson.annotations.SerializedName

data class WrapperTotalPermintaan(
    @SerializedName("filter") var filter: FilterPermintaan = FilterPermintaan(),
    @SerializedName("total_permintaan") var total_permintaan: TotalPermintaan = TotalPermintaan()
)
