/*
 * Holds SPK nominal amounts per category, read from JSON through Gson SerializedName keys with
 * every field defaulting to 0.0, and offers two sums over them.
 */
package com.welladex.mki.presentation.laporan.data

import com.google.gson.annotations.SerializedName

data class LaporanNominalSpk(
    @SerializedName("pemasangan") var pemasangan: Double = 0.0,
    @SerializedName("ubah_paket") var ubah_paket: Double = 0.0,
    @SerializedName("mutasi") var mutasi: Double = 0.0,
    @SerializedName("aktif_kembali") var aktif_kembali: Double = 0.0,
    @SerializedName("pemutusan") var pemutusan: Double = 0.0,
    @SerializedName("pengaduan") var pengaduan: Double = 0.0,
    @SerializedName("migrasi") var migrasi: Double = 0.0,
    @SerializedName("merger") var merger: Double = 0.0,
    @SerializedName("lain_lain") var lain_lain: Double = 0.0
) {
    /**
     * Adds all nine fields; for example pemasangan 100.0 plus merger 50.0, all others 0.0, gives
     * 150.0.
     */
    fun total(): Double {
        return pemasangan + ubah_paket + mutasi + aktif_kembali +
               pemutusan + pengaduan + migrasi + merger + lain_lain
    }
    
    /**
     * For pemasangan 100.0, merger 50.0 and lain_lain 25.0, this returns 100.0 while total()
     * returns 175.0.
     */
    fun totalSpk(): Double {
        // Total tanpa 'merger' dan 'lain_lain'
        return pemasangan + ubah_paket + mutasi + aktif_kembali + pemutusan + pengaduan + migrasi
    }
}
