/*
 * Holds one employee's SPK counts, which Gson reads from snake_case keys, each starting at zero.
 * LoadPegawaiAdapter shows every field and adds the suffix spk only to spk_total.
 */
package com.welladex.mki.presentation.reusable.search_load_pegawai.data

import com.google.gson.annotations.SerializedName

data class LoadSpk(
    @SerializedName("spk_total")
    var spk_total: Int = 0,

    @SerializedName("spk_selesai_total")
    var spk_selesai_total: Int = 0,

    @SerializedName("spk_selesai_berhasil")
    var spk_selesai_berhasil: Int = 0,

    @SerializedName("spk_selesai_gagal")
    var spk_selesai_gagal: Int = 0,

    @SerializedName("spk_ongoing_total")
    var spk_ongoing_total: Int = 0,

    @SerializedName("spk_ongoing_today")
    var spk_ongoing_today: Int = 0,

    @SerializedName("spk_ongoing_upcoming")
    var spk_ongoing_upcoming: Int = 0,

    @SerializedName("spk_ongoing_unfinish")
    var spk_ongoing_unfinish: Int = 0
)
