/*
 * Pairs a role_id with a user_id, and is nested inside Role as its pivot.
 */
package com.welladex.mki.presentation.auth.data

import com.google.gson.annotations.SerializedName

data class Pivot(
    @SerializedName("role_id")
    var roleId: Int = 0,
    @SerializedName("user_id")
    var userId: Int = 0
)
