/*
 * Gson model pairing a status id with its nama.
 */
package com.welladex.mki.presentation.inventory.data.response

import com.google.gson.annotations.SerializedName

/**
 * nama falls back to "Baru" when the key is missing.
 */
data class StatusBarang(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("nama")
    var nama: String = "Baru",
)
