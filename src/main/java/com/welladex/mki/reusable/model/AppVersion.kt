/*
 * Holds one app version record that Gson reads from JSON. Each @SerializedName maps a snake_case
 * key to a property, and the class has no logic of its own.
 */
package com.welladex.mki.reusable.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor, and keys missing from
 * the JSON stay zero or empty.
 */
data class AppVersion(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("platform") var platform: String = "",
        @SerializedName("application_id") var applicationId: String = "",
        @SerializedName("application_name") var applicationName: String = "",
        @SerializedName("version_code") var versionCode: Int = 0,
        @SerializedName("version_name") var versionName: String = "",
        @SerializedName("last_update") var lastUpdate: String = "",
        @SerializedName("minimum_version_code") var minimumVersionCode: Int = 0,
        @SerializedName("download_link") var downloadLink: String = "",
        @SerializedName("created_at") var createdAt: String = "",
        @SerializedName("updated_at") var updatedAt: String = ""
    )
