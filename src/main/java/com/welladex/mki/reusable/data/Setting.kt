/*
 * Gson-mapped setting record with a code and caption; it points to its chosen SettingValue both by
 * id and as an embedded object, has optional free_text, and keeps timestamps as raw strings.
 */
package com.welladex.mki.reusable.data

import com.google.gson.annotations.SerializedName

/**
 * Only setting_value and free_text may be null; the other fields default to empty strings or zero.
 */
data class Setting(
    @SerializedName("code")
    var code : String = "",
    @SerializedName("caption")
    var caption : String = "",
    @SerializedName("created_at")
    var created_at : String = "",
    @SerializedName("updated_at")
    var updated_at : String = "",
    @SerializedName("isian")
    var isian : String = "",
    @SerializedName("id")
    var id : Int = 0,
    @SerializedName("setting_value_id")
    var setting_value_id : Int = 0,
    @SerializedName("setting_value")
    var setting_value : SettingValue? = null,
    @SerializedName("free_text")
    var free_text : String? = null
)
