/*
 * Gson model of a usage category: a name plus two flags read from the `nopel_required` and
 * `odc_required` keys.
 */
package com.welladex.mki.presentation.inventory.data

import com.google.gson.annotations.SerializedName

data class KategoriPemakaian(
    @SerializedName("nama")
    var nama: String = "",
    @SerializedName("nopel_required")
    var nopel_required: Boolean = false,
    @SerializedName("odc_required")
    var odc_required: Boolean = false,
)
