/*
 * Pairs an employee with its SPK counts, read by Gson from the keys pegawai and load_spk.
 */
package com.welladex.mki.presentation.reusable.search_load_pegawai.data

import com.welladex.mki.presentation.auth.data.Pegawai
import com.google.gson.annotations.SerializedName

data class LoadPegawai(
    @SerializedName("pegawai")
    var pegawai: Pegawai = Pegawai(),

    @SerializedName("load_spk")
    var load_spk: LoadSpk = LoadSpk(),
)
