/*
 * Holds three integer counts that Gson reads from the same-named JSON keys; since every parameter
 * has a default, an absent key leaves zero.
 */
package com.welladex.mki.presentation.tagihan.data

import com.google.gson.annotations.SerializedName

data class PetaPelangganMetaData(

    @SerializedName("total_pelanggan_aktif_sudah_tertitik")
    var total_pelanggan_aktif_sudah_tertitik: Int = 0,

    @SerializedName("total_pelanggan_aktif_belum_tertitik")
    var total_pelanggan_aktif_belum_tertitik: Int = 0,

    @SerializedName("total_pelanggan_aktif_saya")
    var total_pelanggan_aktif_saya: Int = 0,

)
