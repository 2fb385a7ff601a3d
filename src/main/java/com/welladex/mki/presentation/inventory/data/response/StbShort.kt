/*
 * Carries only an STB number, which Gson reads from the stb_number key.
 */
package com.welladex.mki.presentation.inventory.data.response

import com.google.gson.annotations.SerializedName

data class StbShort(
    @SerializedName("stb_number")
    var stbNumber: String = ""
)
