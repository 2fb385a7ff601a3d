/*
 * Pairs a technician's full name and id with the PermintaanMasuk rows decoded from the
 * permintaan_masuk key, which default to an empty list.
 */
package com.welladex.mki.presentation.pantau_permintaan.data

import com.google.gson.annotations.SerializedName

data class PermintaanMasukPerTeknisi(
    @SerializedName("nama_lengkap") var nama_lengkap: String = "",
    @SerializedName("teknisi_id") var teknisi_id: Int = 0,
    @SerializedName("permintaan_masuk") var permintaanMasuk: List<PermintaanMasuk> = listOf(),
)
