/*
 * Gson-mapped filter for bill queries; every field defaults to 0 except jenisTagihan, which
 * defaults to 3.
 */
package com.welladex.mki.presentation.maintainer.data

import com.google.gson.annotations.SerializedName

data class FilterTagihan(
    @SerializedName("bulan") var bulan: Int = 0,
    @SerializedName("tahun") var tahun: Int = 0,
    @SerializedName("jenis_tagihan") var jenisTagihan: Int = 3,
    @SerializedName("pelanggan_id") var pelangganId: Int = 0
)
