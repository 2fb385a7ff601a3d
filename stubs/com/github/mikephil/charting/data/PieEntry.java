// Replaces com.github.mikephil.charting.data.PieEntry (MPAndroidChart): one slice of a pie, sized by its value.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
