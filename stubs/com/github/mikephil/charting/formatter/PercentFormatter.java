// Replaces com.github.mikephil.charting.formatter.PercentFormatter (MPAndroidChart): a value written as a percentage.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return new DecimalFormat("#,##0.0").format(value) + " %";
    }
}
