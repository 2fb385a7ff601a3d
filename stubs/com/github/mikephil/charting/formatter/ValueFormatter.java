// Replaces com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart): turns a value into the text drawn for it.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        // This rounds to two decimals with grouping, whereas MPAndroidChart returns
        // String.valueOf(value).
        return new DecimalFormat("#,##0.##").format(value);
    }
}
