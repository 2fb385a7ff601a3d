/*
 * Shows a value, a label and an optional pie chart, and toggles a spinner and the content area
 * around loading. setData fills the texts, then either builds and animates the pie chart from the
 * entries or hides it when there are none. It always calls setFinishLoading afterwards, so the
 * next setData undoes an earlier setStartLoading.
 */
package com.welladex.mki.reusable.widget.data_widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.welladex.mki.databinding.WidgetDataBinding
import com.welladex.mki.reusable.widget.data_widget.data.DataContainer
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter

class DataWidget : FrameLayout {

    /**
     * The shorter constructors delegate to the three-argument one, so every path inflates and
     * attaches the binding.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = WidgetDataBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = WidgetDataBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private lateinit var binding: WidgetDataBinding

    /**
     * colors defaults to empty, which leaves the data set's own default colors in place.
     */
    fun setData(dataContainer: DataContainer, colors: ArrayList<Int> = arrayListOf()) {
        binding.tvValue.text = dataContainer.value
        binding.tvLabel.text = dataContainer.label
        // Writes each slice value, tagged with the label, to standard output; this does not affect
        // the chart.
        for (pieEntry in dataContainer.pieEntries) {
            println("pieEntry for ${dataContainer.label}: ${pieEntry.value}")
        }
        if (dataContainer.pieEntries.size > 0) {
            setPiechartData(dataContainer.pieEntries, colors)
            binding.pieChart.visibility = View.VISIBLE
        } else {
            binding.pieChart.visibility = View.GONE
        }
        // Called in both branches, unlike the bar widget, because setPiechartData does not end
        // loading itself.
        setFinishLoading()
    }

    private fun setPiechartData(pieEntries: ArrayList<PieEntry>, colors: ArrayList<Int>) {
        binding.pieChart.legend.isEnabled = false
        binding.pieChart.description.isEnabled = false
        // Zero transparent-circle alpha and zero hole radius draw a full pie rather than a ring.
        binding.pieChart.setTransparentCircleAlpha(0)
        binding.pieChart.holeRadius = 0f
        binding.pieChart.isRotationEnabled = true
        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.sliceSpace = 0f
        pieDataSet.selectionShift = 5f
        if (colors.isNotEmpty()) pieDataSet.setColors(colors)
        val pieData = PieData(pieDataSet)
        pieData.setValueFormatter(PercentFormatter())
        pieData.setValueTextSize(0f)
        pieData.setValueTextColor(Color.WHITE)
        binding.pieChart.data = pieData
        binding.pieChart.invalidate()
        // Slices animate in over 1400 milliseconds, and touch rotation stays enabled.
        binding.pieChart.animateY(1400, Easing.EaseInOutQuad)
        binding.pieChart.setEntryLabelTextSize(0f)
    }

    fun setStartLoading() {
        binding.spin.visibility = View.VISIBLE
        binding.llContent.visibility = View.GONE
    }

    fun setFinishLoading() {
        binding.spin.visibility = View.GONE
        binding.llContent.visibility = View.VISIBLE
    }
}
