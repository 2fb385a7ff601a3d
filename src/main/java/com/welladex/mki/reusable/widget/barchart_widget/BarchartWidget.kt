/*
 * Shows a labelled bar chart inside a FrameLayout and switches between a spinner and the content
 * area while data loads. Callers show the spinner with setStartLoading, then pass a
 * BarchartContainer to setData. setData sets the label, then either styles and fills the chart or
 * hides it. Both paths end by calling setFinishLoading, so the spinner goes away even when no
 * entries arrive.
 */
package com.welladex.mki.reusable.widget.barchart_widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.welladex.mki.R
import com.welladex.mki.databinding.WidgetBarchartBinding
import com.welladex.mki.reusable.widget.barchart_widget.data.BarchartContainer
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.PercentFormatter

class BarchartWidget : FrameLayout {

    /**
     * The one- and two-argument constructors delegate to the three-argument one, so every
     * constructor path inflates the binding.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with attachToRoot true adds the layout as a child of this FrameLayout.
        binding = WidgetBarchartBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = WidgetBarchartBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Assigned by each constructor path, so the public methods can read it once construction is
     * done.
     */
    private lateinit var binding: WidgetBarchartBinding

    fun setData(barchartContainer: BarchartContainer) {
        binding.tvLabel.text = barchartContainer.label
        // With no entries the chart is hidden and loading is ended here, since setBarchartData
        // is not called.
        if (barchartContainer.barEntries.size > 0) {
            setBarchartData(barchartContainer.barEntries)
            binding.barChart.visibility = View.VISIBLE
        } else {
            binding.barChart.visibility = View.GONE
            setFinishLoading()
        }
    }

    /**
     * Only makes the title view visible; nothing in this class hides it again.
     */
    fun setTitle(title: String) {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = View.VISIBLE
    }

    private fun setBarchartData(barEntries: ArrayList<BarEntry>) {
        binding.barChart.legend.isEnabled = false
        binding.barChart.description.isEnabled = false
        val barDataSet = BarDataSet(barEntries, "")
        // Colors repeat by entry index modulo four, so a fifth bar (index 4) is green again.
        barDataSet.setColors(
            resources.getColor(R.color.md_green_300),
            resources.getColor(R.color.md_blue_300),
            resources.getColor(R.color.md_orange_300),
            resources.getColor(R.color.md_red_300)
        )
        val barData = BarData(barDataSet)
        barData.setValueFormatter(PercentFormatter())
        barData.setValueTextSize(0f)
        barData.setValueTextColor(Color.WHITE)
        binding.barChart.data = barData
        binding.barChart.invalidate()
        // Bars grow vertically over 1400 milliseconds.
        binding.barChart.animateY(1400, Easing.EaseInOutQuad)
        binding.barChart.setPinchZoom(false)
        binding.barChart.setDrawGridBackground(false)
        binding.barChart.xAxis.isEnabled = false
        binding.barChart.axisLeft.isEnabled = false
        binding.barChart.axisRight.isEnabled = false

        // Loading ends here for the non-empty case, which is why setData does not call it in that
        // branch.
        setFinishLoading()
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
