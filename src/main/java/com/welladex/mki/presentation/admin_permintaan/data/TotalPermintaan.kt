/*
 * Holds per-type request counts read from JSON plus a separate grand total, and returns one count
 * for a numeric type id. total_semua is its own field, not a sum of the others.
 */
package com.welladex.mki.presentation.admin_permintaan.data

import com.google.gson.annotations.SerializedName

data class TotalPermintaan (
    @SerializedName("total_pasang_baru")
    var total_pasang_baru: Int = 0,
    @SerializedName("total_ubah_paket")
    var total_ubah_paket: Int = 0,
    @SerializedName("total_mutasi")
    var total_mutasi: Int = 0,
    @SerializedName("total_aktif_kembali")
    var total_aktif_kembali: Int = 0,
    @SerializedName("total_pemutusan")
    var total_pemutusan: Int = 0,
    @SerializedName("total_gangguan")
    var total_gangguan: Int = 0,
    @SerializedName("total_migrasi")
    var total_migrasi: Int = 0,

    @SerializedName("total_semua")
    var total_semua: Int = 0
){
    // Maps a request type id to its total; 0 means all types
    fun getTotalPermintaan(jenis_permintaan_id: Int = 0): Int{
        // Ids outside 0..7, including negatives, fall to else and return 0, which looks the same
        // as a real zero count.
        when (jenis_permintaan_id){
            0 -> { return total_semua }
            1 -> { return total_pasang_baru }
            2 -> { return total_ubah_paket }
            3 -> { return total_mutasi }
            4 -> { return total_aktif_kembali }
            5 -> { return total_pemutusan }
            6 -> { return total_gangguan }
            7 -> { return total_migrasi }
            else -> { return 0 }
        }
    }
}
