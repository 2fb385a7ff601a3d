/*
 * Gson-mapped option of a setting, linked to its owner through setting_id; Setting embeds one as
 * its chosen value, with timestamps kept as raw strings.
 */
package com.welladex.mki.reusable.data

import com.google.gson.annotations.SerializedName

data class SettingValue(
    @SerializedName("id")
    var id : Int = 0,
    @SerializedName("setting_id")
    var setting_id : Int = 0,
    @SerializedName("item_value")
    var item_value : String = "",
    @SerializedName("caption")
    var caption : String = "",
    @SerializedName("created_at")
    var created_at : String = "",
    @SerializedName("updated_at")
    var updated_at : String = ""
)
