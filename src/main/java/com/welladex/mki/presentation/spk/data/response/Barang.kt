/*
 * Models one item record read from JSON with Gson, where snake_case keys map through
 * SerializedName and the remaining properties use their own names as keys. toString builds a label
 * from the item name and a status code. clone builds a detached copy for callers that need to edit
 * an item without touching the original.
 */
package com.welladex.mki.presentation.spk.data.response

import com.welladex.mki.common.utils.defaultValue
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the no-argument Barang() used by clone exists; jumlah starts at
 * -1 while quantity starts at 0.
 */
data class Barang (
    @SerializedName("created_at"           ) var createdAt         : String?       = "",
    @SerializedName("deleted_at"           ) var deletedAt         : String?       = "",
    @SerializedName("has_charge"           ) var hasCharge         : String?           = "",
    var id                                 : Int          = 0,
    @SerializedName("kategori_barang_id"   ) var kategoriBarangId  : String?       = "",
    @SerializedName("kategori"             ) var kategori          : String      = "",
    var kode                               : String?       = "",
    var nama                               : String?       = "",
    @SerializedName("nilai_jual"           ) var nilaiJual         : String?       = "",
    @SerializedName("nilai_rupiah"         ) var nilaiRupiah       : String?       = "",
    var pivot                              : PivotBarang        = PivotBarang(),
    var satuan                             : String?       = "",
    @SerializedName("updated_at"           ) var updatedAt         : String? = "",
    var jumlah: Int = -1,
    var id_status_barang: String? = "",
    var quantity: Int = 0,
) {

    override fun toString(): String {
        // A status of "1" prefixes "(Baru) " and "2" prefixes "(Bekas) ", so status "2" with nama
        // "Meja" yields "(Bekas) " plus defaultValue("Meja"); any other status, null included,
        // gives defaultValue(nama) alone.
        return if (id_status_barang == "1") "(Baru) ${defaultValue(nama)}"
        else if(id_status_barang == "2") "(Bekas) ${defaultValue(nama)}"
        else defaultValue(nama)
    }

    // Copies the listed fields onto a fresh instance, with its own copy of the pivot
    fun clone(): Barang {
        // Starting from Barang() means kategori, nilaiRupiah and quantity, which are not assigned
        // below, keep their constructor defaults in the clone.
        val clone = Barang()
        clone.createdAt = this.createdAt
        clone.deletedAt = this.deletedAt
        clone.hasCharge = this.hasCharge
        clone.id = this.id
        clone.kategoriBarangId = this.kategoriBarangId
        clone.kode = this.kode
        clone.nama = this.nama
        clone.nilaiJual = this.nilaiJual
        // The pivot goes through PivotBarang's own clone rather than sharing the reference.
        clone.pivot = this.pivot.clone()
        clone.satuan = this.satuan
        clone.updatedAt = this.updatedAt
        clone.jumlah = this.jumlah
        clone.id_status_barang = this.id_status_barang

        return clone
    }
}
