package com.welladex.mki.reusable.model.pelanggan

import com.welladex.mki.presentation.inventory.data.response.StbShort
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor; Gson can use it, and
 * keys missing from the JSON keep these defaults.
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
     * Builds a new Pelanggan from the scalar fields only. stb, paket, tanggal_bayar_akhir and the
     * kelurahan and kecamatan objects are not carried over, only their ids. Nullable strings are
     * passed through unchanged.
     */
    fun getDetailPelanggan(): Pelanggan {
        return Pelanggan().apply {
            setId(this@PelangganShort.id)
            setPaketId(this@PelangganShort.paket_id)
            setNama(this@PelangganShort.nama)
            setNoPelanggan(this@PelangganShort.noPelanggan)
            setAlamatPenagihan(this@PelangganShort.alamatPenagihan)
            setBlok(this@PelangganShort.blok)
            setGang(this@PelangganShort.gang)
            setRt(this@PelangganShort.rt)
            setRw(this@PelangganShort.rw)
            setKelurahanId(this@PelangganShort.kelurahanId)
            setKecamatanId(this@PelangganShort.kecamatanId)
        }
    }
}
