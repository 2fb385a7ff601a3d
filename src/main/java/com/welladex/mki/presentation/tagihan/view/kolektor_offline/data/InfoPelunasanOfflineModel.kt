/*
 * Gson-mapped snapshot of offline settlements with their collector, download time, url and partner
 * code.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline.data

import com.welladex.mki.presentation.auth.data.Pegawai
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, which gives a no-arg constructor, so keys absent from the JSON
 * keep these values.
 */
data class InfoPelunasanOfflineModel(
    @SerializedName("pelunasanTagihanOfflines")
    var pelunasanTagihanOfflines:ArrayList<PelunasanTagihanOfflineModel> = arrayListOf(),
    @SerializedName("kolektor")
    var kolektor: Pegawai = Pegawai(),
    @SerializedName("downloaded_at")
    var downloadedAt:String = "",
    @SerializedName("url")
    var url:String = "",
    @SerializedName("kodeMitra")
    var kodeMitra:String = "",

    )
