/*
 * Holds a customer record read from JSON through Gson names, with nested set-top box, kelurahan
 * and kecamatan objects, and converts it into a fuller Pelanggan.
 */
package com.welladex.mki.reusable.model.pelanggan

import com.welladex.mki.presentation.inventory.data.response.StbShort
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class can be built with no arguments, and nested objects
 * start as fresh instances instead of null.
 */
data class PelangganShort(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("paket_id")
    var paket_id: Int = 0,
    @SerializedName("nama")
    var nama: String? = "",
    @SerializedName("no_pelanggan")
    var noPelanggan: String? = "",
    @SerializedName("alamat_penagihan")
    var alamatPenagihan: String? = "",
    @SerializedName("blok")
    var blok: String? = "",
    @SerializedName("gang")
    var gang: String? = "",
    @SerializedName("rt")
    var rt: String? = "",
    @SerializedName("rw")
    var rw: String? = "",
    @SerializedName("kelurahan_id")
    var kelurahanId: String? = "",
    @SerializedName("kecamatan_id")
    var kecamatanId: String? = "",
    @SerializedName("stb")
    var stb: StbShort = StbShort(),
    @SerializedName("tanggal_bayar_akhir")
    var tanggal_bayar_akhir: String? = "",
    @SerializedName("paket")
    var paket: String? = "",
    @SerializedName("kelurahan")
    var kelurahan: Kelurahan = Kelurahan(),
    @SerializedName("kecamatan")
    var kecamatan: Kecamatan = Kecamatan()
) {
    /**
     * Builds a new Pelanggan on each call; stb, tanggal_bayar_akhir, paket and the nested
     * kelurahan and kecamatan objects are not copied, only the two id strings.
     */
    fun getDetailPelanggan(): Pelanggan {
        return Pelanggan().apply {
            // Inside apply the bare names refer to Pelanggan's own properties, so without this
            // label nama = nama would just assign a field to itself.
            id = this@PelangganShort.id
            paketId = this@PelangganShort.paket_id
            nama = this@PelangganShort.nama
            noPelanggan = this@PelangganShort.noPelanggan
            alamatPenagihan = this@PelangganShort.alamatPenagihan
            blok = this@PelangganShort.blok
            gang = this@PelangganShort.gang
            rt = this@PelangganShort.rt
            rw = this@PelangganShort.rw
            kelurahanId = this@PelangganShort.kelurahanId
            kecamatanId = this@PelangganShort.kecamatanId
        }
    }
}
