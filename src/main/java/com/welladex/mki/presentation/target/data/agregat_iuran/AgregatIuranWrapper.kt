/*
 * Gson maps a JSON object onto these five mutable fields, using the SerializedName keys. Every
 * field has a default, so when a key is absent the field keeps an empty filter, an empty total or
 * an empty list.
 */
package com.welladex.mki.presentation.target.data.agregat_iuran

import com.google.gson.annotations.SerializedName

data class AgregatIuranWrapper(
    @SerializedName("filter")
    var filter: AgregatIuranFilter = AgregatIuranFilter(),

    @SerializedName("agregat_iuran")
    var agregat_iuran: List<AgregatIuran> = emptyList(),

    @SerializedName("agregat_iuran_total")
    var agregatIuranTotal: AgregatIuranTotal = AgregatIuranTotal(),

    @SerializedName("agregat_iuran_total_list")
    var agregatIuranTotalList: List<AgregatIuranTotal> = emptyList(),

    @SerializedName("agregat_iuran_harian")
    var agregat_iuran_harian: List<AgregatIuranTotal> = emptyList(),
)
