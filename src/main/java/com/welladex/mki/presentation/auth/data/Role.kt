/*
 * Role read from JSON by Gson; properties without @SerializedName use keys spelled exactly like
 * the property names.
 */
package com.welladex.mki.presentation.auth.data

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other properties, pivot has no default, so direct construction must pass one.
 */
data class Role(
    @SerializedName("built_in")
    var builtIn: Int = 0,
    @SerializedName("created_at")
    var createdAt: String = "",
    var description: String = "",
    @SerializedName("display_name")
    var displayName: String = "",
    var id: Int = 0,
    var name: String = "",
    var pivot: Pivot,
    @SerializedName("updated_at")
    var updatedAt: String = ""
)
