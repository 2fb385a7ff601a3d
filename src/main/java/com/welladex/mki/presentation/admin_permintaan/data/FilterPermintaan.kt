/*
 * Carries the request-list filter as JSON-mapped id lists and flags, and turns those lists into
 * newline-separated display text. Names come from Var lookups, and getJenisPermintaan also reads
 * the companion-level option list in AdminPermintaanListActivity. The is_approve field is not read
 * by either method.
 */
package com.welladex.mki.presentation.admin_permintaan.data

import com.welladex.mki.common.constant.Var
import com.welladex.mki.presentation.admin_permintaan.view.AdminPermintaanListActivity
import com.google.gson.annotations.SerializedName

data class FilterPermintaan(
    @SerializedName("jenis_permintaan_ids")
    var jenis_permintaan_ids: ArrayList<Int> = arrayListOf(),

    @SerializedName("status_pengerjaan_ids")
    var status_pengerjaan_ids: ArrayList<Int> = arrayListOf(),

    @SerializedName("is_approve")
    var is_approve: Int = 0,

    @SerializedName("is_kelompok_teknisi_exist")
    var is_kelompok_teknisi_exist: Int = 0
){
    fun getJenisPermintaan() : String{
        println("lol getJenisPermintaan size: " + jenis_permintaan_ids.size)
        // Only counts are compared, not which ids are selected: with 8 option names, any 7 ids
        // give the all-types label, even with duplicates.
        if (jenis_permintaan_ids.size == AdminPermintaanListActivity.opsi_jenis_permintaan_name.size-1){
            return "Semua Jenis Permintaan"
        }
        else{
            // An empty id list yields an empty string, and the last name gets no trailing newline,
            // so two ids give exactly two lines.
            var jenisPermintaanTampil = ""
            for (x in jenis_permintaan_ids.indices){
                if (x == jenis_permintaan_ids.size-1){
                    jenisPermintaanTampil += Var.getNamaJenisPermintaan(jenis_permintaan_ids[x])
                }
                else{
                    jenisPermintaanTampil += Var.getNamaJenisPermintaan(jenis_permintaan_ids[x]) + "\n"
                }
            }
            return jenisPermintaanTampil
        }
    }

    /**
     * This parameter shadows the field of the same name, so callers must pass the flag themselves
     * or get 0.
     */
    fun getStatusPengerjaan(is_approve: Int = 0) : String{
        // When approved and the waiting-for-admin status is present, only that one name is
        // returned and every other selected status is dropped.
        if (is_approve == 1 && status_pengerjaan_ids.contains(Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK)){
            return Var.getStatusPengerjaanNama(Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK)
        }
        else{
            var statusPengerjaanTampil = ""
            for (x in status_pengerjaan_ids.indices){
                if (x == status_pengerjaan_ids.size-1){
                    statusPengerjaanTampil += Var.getStatusPengerjaanNama(status_pengerjaan_ids[x], is_approve)
                }
                else{
                    statusPengerjaanTampil += Var.getStatusPengerjaanNama(status_pengerjaan_ids[x], is_approve) + "\n"
                }
            }
            println("lol getStatusPengerjaan: $statusPengerjaanTampil")
            return statusPengerjaanTampil
        }
    }
}
