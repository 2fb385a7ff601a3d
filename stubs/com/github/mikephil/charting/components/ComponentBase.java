// Replaces com.github.mikephil.charting.components.ComponentBase (MPAndroidChart): on/off switch and text size of a chart part.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float textSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        // The size is kept as given, whereas MPAndroidChart clamps it to 6 to 24 and converts dp
        // to pixels.
        textSize = size;
    }
}
