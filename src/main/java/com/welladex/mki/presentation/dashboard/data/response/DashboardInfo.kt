/*
 * Holds the dashboard info response mapped by Gson: the employee, the app version, the forbidden
 * app list and an offline bill count. Missing JSON keys leave the empty or zero defaults.
 */
package com.welladex.mki.presentation.dashboard.data.response

import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.reusable.model.AppVersion
import com.welladex.mki.reusable.model.ForbiddenApp
import com.google.gson.annotations.SerializedName

data class DashboardInfo(

    @SerializedName("pegawai")
    var pegawai: Pegawai = Pegawai(),

    @SerializedName("app_version")
    var app_version: AppVersion? = AppVersion(),

    @SerializedName("forbiddenapps")
    var forbiddenapps: ArrayList<ForbiddenApp> = arrayListOf(),

    @SerializedName("tagihan_offline")
    var tagihan_offline: Int = 0
)
