/*
 * Groups the records carried on one date, and flattens them into their Barang objects for display.
 */
package com.welladex.mki.presentation.spk.data.response

import com.google.gson.annotations.SerializedName

data class BarangSpk(
    @SerializedName("tanggal") var tanggal: String = "",
    @SerializedName("barang_bawaan") var barangBawaan: ArrayList<BarangBawaan> = arrayListOf(),
    @SerializedName("is_expand") var isExpand: Boolean = false,
) {
    fun getBarang(): List<Barang> {
        val listBarang: MutableList<Barang> = mutableListOf()
        barangBawaan.forEach { bawaan ->
            bawaan.barang.apply {
                // Writes jumlahDibawa into the shared Barang in place rather than on a copy, so
                // the record's own barang also shows the new jumlah.
                jumlah = bawaan.jumlahDibawa
            }
            listBarang.add(bawaan.barang)
        }
        return listBarang
    }
}
