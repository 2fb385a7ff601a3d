package com.welladex.mki.reusable.widget.data_widget.data

import com.github.mikephil.charting.data.PieEntry
import com.google.gson.annotations.SerializedName

/**
 * Value and label shown by DataWidget; an empty pieEntries list hides the chart.
 */
data class DataContainer(
    @SerializedName("value")
    var value: String = "",
    @SerializedName("label")
    var label: String = "",
    @SerializedName("pie_entries")
    var pieEntries: ArrayList<PieEntry> = arrayListOf()
)
