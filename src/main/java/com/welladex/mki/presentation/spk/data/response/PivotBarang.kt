/*
 * Holds one item row tied to a request, filled by Gson from snake_case JSON keys. The clone method
 * returns a separate instance, so changes made to the copy do not touch the original.
 */
package com.welladex.mki.presentation.spk.data.response

import com.google.gson.annotations.SerializedName

data class PivotBarang(
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("is_default")
    var isDefault: String? = "",
    var jumlah: Int = 0,
    @SerializedName("master_barang_id")
    var masterBarangId: String? = "",
    @SerializedName("permintaan_id")
    var permintaanId: String? = "",
    var status: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = ""
){
    /**
     * Builds a new instance whose properties equal this one's, so the copy can be edited on its
     * own; all properties are Strings or an Int, so nothing mutable is shared.
     */
    fun clone() : PivotBarang{
        // Starts from the defaults and then overwrites all seven properties, so no default value
        // survives in the copy.
        val pivot = PivotBarang()
        pivot.apply {
            this.createdAt = this@PivotBarang.createdAt
            this.isDefault = this@PivotBarang.isDefault
            this.jumlah = this@PivotBarang.jumlah
            this.masterBarangId = this@PivotBarang.masterBarangId
            this.permintaanId = this@PivotBarang.permintaanId
            this.status = this@PivotBarang.status
            this.updatedAt = this@PivotBarang.updatedAt
        }
        return pivot
    }
}
