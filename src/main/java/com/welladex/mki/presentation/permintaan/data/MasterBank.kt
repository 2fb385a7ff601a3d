/*
 * Gson model for a bank entry, read from the JSON keys id, kode and nama.
 */
package com.welladex.mki.presentation.permintaan.data

import com.google.gson.annotations.SerializedName

data class MasterBank (
    @SerializedName("id") var id: Int = 0,
    @SerializedName("kode") var kode: String = "",
    @SerializedName("nama") var nama: String = ""
)
