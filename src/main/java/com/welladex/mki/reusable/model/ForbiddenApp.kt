/*
 * Holds one forbidden-app record parsed by Gson, with properties named exactly as the JSON keys.
 */
package com.welladex.mki.reusable.model

import com.google.gson.annotations.SerializedName

data class ForbiddenApp(
        @SerializedName("application_id") var application_id: String = "",
        @SerializedName("name") var name: String = "",
        @SerializedName("block_app") var block_app: Int = 0,
        @SerializedName("id") var id: Int = 0
    )
