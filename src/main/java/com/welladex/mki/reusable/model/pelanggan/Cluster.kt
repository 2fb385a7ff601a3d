/*
 * Holds one cluster record for Gson, binding each property to its JSON key through
 * @SerializedName, so a Kotlin name such as cabangId can differ from the key "cabang_id".
 */
package com.welladex.mki.reusable.model.pelanggan

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use,
 * and keys absent from the JSON keep 0 or an empty string. Timestamps such as tgl_mulai stay raw
 * strings.
 */
data class Cluster(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("cabang_id") var cabangId: Int = 0,
    @SerializedName("nama") var nama: String = "",
    @SerializedName("no_cluster") var no_cluster: String = "",
    @SerializedName("kontraktor") var kontraktor: String = "",
    @SerializedName("tgl_mulai") var tgl_mulai: String = "",
    @SerializedName("tgl_selesai") var tgl_selesai: String = "",
    @SerializedName("alamat") var alamat: String = "",
    @SerializedName("kelurahan") var kelurahan: String = "",
    @SerializedName("kecamatan") var kecamatan: String = "",
    @SerializedName("area") var area: String = "",
    @SerializedName("keterangan") var keterangan: String = "",
    @SerializedName("deleted_at") var deleted_at: String = "",
    @SerializedName("created_at") var created_at: String = "",
    @SerializedName("updated_at") var updated_at: String = "",
    @SerializedName("id_lama") var id_lama: String = "",
    @SerializedName("jumlah_tiang") var jumlah_tiang: Int = 0,
    @SerializedName("biaya") var biaya: Int = 0,
    @SerializedName("status_aktif") var status_aktif: Int = 0
)
