/*
 * Holds one package record that Gson fills from JSON, mapping snake_case keys through
 * @SerializedName and matching unannotated fields by their Kotlin names. Every field except id is
 * nullable and mutable, so an explicit JSON null replaces its default. The two getters let callers
 * read the nested internet and TV services without null checks.
 */
package com.welladex.mki.reusable.model.pelanggan

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, so keys
 * absent from the JSON keep these defaults: zero, an empty string, or a fresh Layanan.
 */
data class Paket(
    @SerializedName("biaya_administrasi")  var biayaAdministrasi: Int? = 0,
    @SerializedName("biaya_pemasangan")  var biayaPemasangan: Int? = 0,
    @SerializedName("biaya_perbulan")  var biayaPerbulan: Int? = 0,
    @SerializedName("created_at")  var createdAt: String? = "",
    @SerializedName("deleted_at")  var deletedAt: String? = "",
    var id: Int = 0,
    @SerializedName("id_layanan_lama")  var idLayananLama: String? = "",
    @SerializedName("is_aktif")  var isAktif: Int? = 0,
    var keterangan: String? = "",
    @SerializedName("layanan_internet")  var layanan_internet: Layanan? = Layanan(),
    @SerializedName("layanan_internet_id")  var layananInternetId: Int? = 0,
    @SerializedName("layanan_tv")  var layanan_tv: Layanan? = Layanan(),
    @SerializedName("layanan_tv_id")  var layananTvId: Int? = 0,
    var nama: String? = "",
    var jenis_paket: String? = "",
    @SerializedName("updated_at")  var updatedAt: String? = "",
    @SerializedName("total_pengguna") var totalPengguna: Int? = 0,
    @SerializedName("promo_jenis") var promo_jenis: Int? = 0,
    @SerializedName("promo_persen") var promo_persen: Int? = 0,
    @SerializedName("promo_tv") var promo_tv: Int? = 0,
    @SerializedName("promo_internet") var promo_internet: Int? = 0,
    @SerializedName("promo_jatah_bulan") var promo_jatah_bulan: Int? = 0,
    @SerializedName("promo_berlaku_dari") var promo_berlaku_dari: String? = "",
    @SerializedName("promo_berlaku_hingga") var promo_berlaku_hingga: String? = "",
    var jenis_pembayaran: String? = "",
) {

    // Falls back to a new empty Layanan when layanan_internet is null, so the result is never
    // null.
    fun getDefaultLayananInternet(): Layanan {
        return layanan_internet ?: Layanan()
    }

    // Same fallback as the internet getter, applied to layanan_tv.
    fun getDefaultLayanantv(): Layanan {
        return layanan_tv ?: Layanan()
    }
}
