/*
 * Holds one item-movement record that Gson fills from snake_case JSON keys, with each property
 * defaulting to 0, an empty string or an empty Barang when its key is absent. The status code in
 * idStatusBarang drives both text helpers: "1" and "2" get a bracketed label, and any other value
 * gets none.
 */
package com.welladex.mki.presentation.spk.data.response

import com.google.gson.annotations.SerializedName

data class BarangBawaan(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("id_pegawai_stok") var idPegawaiStok: Int = 0,
    @SerializedName("id_barang") var idBarang: Int = 0,
    @SerializedName("jumlah_ambil") var jumlahAmbil: Int = 0,
    @SerializedName("jumlah_pakai") var jumlahPakai: Int = 0,
    @SerializedName("jumlah_kembali") var jumlahKembali: Int = 0,
    @SerializedName("unrecorded") var unRecorded: Int = 0,
    @SerializedName("jumlah_dibawa") var jumlahDibawa: Int = 0,
    @SerializedName("id_admin_pengambilan") var idAdminPengambilan: Int = 0,
    @SerializedName("id_status_barang") var idStatusBarang: String = "",
    @SerializedName("id_admin_pengembalian") var idAdminPengembalian: Int = 0,
    @SerializedName("waktu_ambil") var waktuAmbil: String = "",
    @SerializedName("waktu_kembali") var waktuKembali: Int = 0,
    @SerializedName("barang") var barang: Barang = Barang(),
    @SerializedName("kategori") var kategori: String = "",
    @SerializedName("jumlah_diminta") var jumlahDiminta: Int = 0,
    @SerializedName("jumlah_dipakai") var jumlahDipakai: Int = 0,
    @SerializedName("is_selected") var is_selected: Boolean = false,
) {
    /**
     * Builds the display text as the status label plus the nested item name, so status "2" gives
     * "(Bekas) " followed by the name; the !! throws when barang.nama is null.
     */
    override fun toString(): String {
        return when(idStatusBarang){
            "1"-> "(Baru) ${barang.nama!!}"
            "2"-> "(Bekas) ${barang.nama!!}"
            else-> "${barang.nama!!}"
        }
    }
    /**
     * Returns only the label, with no name, so codes such as "3" or "" yield an empty string.
     */
    fun getStatusBarang(): String{
        return when(idStatusBarang){
            "1"-> "(Baru)"
            "2"-> "(Bekas)"
            else-> ""
        }
    }
}
