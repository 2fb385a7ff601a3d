/*
 * Holds a chart label and its bar entries, which Gson reads from the JSON keys label and
 * bar_entries.
 */
package com.welladex.mki.reusable.widget.barchart_widget.data

import com.github.mikephil.charting.data.BarEntry
import com.google.gson.annotations.SerializedName

data class BarchartContainer(
    @SerializedName("label")
    var label: String = "",
    @SerializedName("bar_entries")
    var barEntries: ArrayList<BarEntry> = arrayListOf()
)
