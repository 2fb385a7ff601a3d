// Replaces com.github.mikephil.charting.data.BarData (MPAndroidChart): the data of a BarChart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    /**
     * Takes BarDataSet; MPAndroidChart's constructor takes IBarDataSet.
     */
    public BarData(BarDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }
}
