/*
 * Holds one record parsed by Gson from JSON, binding each property to its snake_case key through
 * SerializedName: identifiers, text fields, coordinates, area ids and nested area objects.
 */
package com.welladex.mki.presentation.spk.data

import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; keys missing from the
 * JSON then keep these defaults, such as 0.0 coordinates and empty area objects.
 */
data class Odc(
    @SerializedName("id") var id: String = "",
    @SerializedName("kode") var kode: String = "",
    @SerializedName("nama") var nama: String = "",
    @SerializedName("keterangan") var keterangan: String? = "",
    @SerializedName("alamat") var alamat: String? = "",
    @SerializedName("latitude") var latitude: Double? = 0.0,
    @SerializedName("longitude") var longitude: Double? = 0.0,
    @SerializedName("kecamatan_id") var kecamatan_id: String? = null,
    @SerializedName("kelurahan_id") var kelurahan_id: String? = null,
    @SerializedName("kecamatan") var kecamatan: Kecamatan? = Kecamatan(),
    @SerializedName("kabupaten") var kabupaten: Kelurahan? = Kelurahan(),
    @SerializedName("router_default") var router_default: Int? = null,
)
