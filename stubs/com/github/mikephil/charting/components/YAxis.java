// Replaces com.github.mikephil.charting.components.YAxis (MPAndroidChart): a vertical axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
