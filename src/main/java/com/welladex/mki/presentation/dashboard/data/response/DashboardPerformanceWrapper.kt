/*
 * Carries a performance response mapped by Gson: the application id, year and month, the employee,
 * and a list of Konten label and value pairs. Missing keys keep empty or zero defaults.
 */
package com.welladex.mki.presentation.dashboard.data.response

import com.welladex.mki.presentation.auth.data.Pegawai
import com.google.gson.annotations.SerializedName

data class DashboardPerformanceWrapper(

    @SerializedName("application_id")
    var application_id: String = "",

    @SerializedName("tahun")
    var tahun: Int = 0,

    @SerializedName("bulan")
    var bulan: Int = 0,

    @SerializedName("pegawai")
    var pegawai: Pegawai = Pegawai(),

    @SerializedName("performance_infos")
    var performance_infos : List<Konten> = listOf()

)
