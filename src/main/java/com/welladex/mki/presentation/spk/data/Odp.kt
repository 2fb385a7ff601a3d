/*
 * Holds one ODP record as Gson reads it from JSON, each property tied to its JSON key by
 * SerializedName, and nests an Odc plus kecamatan and kabupaten region objects beside their plain
 * id strings.
 */
package com.welladex.mki.presentation.spk.data

import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson can then start
 * from these defaults and overwrite only the keys present in the JSON.
 */
data class Odp(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("odc_id")
    var odc_id: String? = "",

    @SerializedName("odc")
    var odc: Odc? = null,

    @SerializedName("kode")
    var kode: String = "",

    @SerializedName("nama")
    var nama: String = "",

    @SerializedName("keterangan")
    var keterangan: String? = "",

    @SerializedName("alamat")
    var alamat: String? = "",

    @SerializedName("latitude")
    var latitude: Double? = 0.0,

    @SerializedName("longitude")
    var longitude: Double? = 0.0,

    @SerializedName("kecamatan_id")
    var kecamatan_id: String? = "",

    @SerializedName("kelurahan_id")
    var kelurahan_id: String? = "",

    @SerializedName("kecamatan")
    var kecamatan: Kecamatan? = Kecamatan(),

    @SerializedName("kabupaten")
    var kabupaten: Kelurahan? = Kelurahan(),

    @SerializedName("jumlah_maksimal")
    var jumlah_maksimal: Int? = 0,

    @SerializedName("jumlah_pelanggan")
    var jumlah_pelanggan: Int? = 0
)
