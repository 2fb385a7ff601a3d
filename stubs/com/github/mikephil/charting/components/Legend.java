// Replaces com.github.mikephil.charting.components.Legend (MPAndroidChart): the chart's legend, drawn as one label per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
