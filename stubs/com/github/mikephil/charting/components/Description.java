// Replaces com.github.mikephil.charting.components.Description (MPAndroidChart): the chart's corner text, here only switched on or off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
