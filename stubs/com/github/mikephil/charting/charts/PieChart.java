// Replaces com.github.mikephil.charting.charts.PieChart (MPAndroidChart): draws one slice per entry, sized by its share of the total.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private float holeRadius = 50f;
    private int transparentCircleAlpha = 100;
    private boolean rotationEnabled = true;
    private float entryLabelTextSize = 13f;
    private final RectF box = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Radius of the centre hole, in percent of the pie radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        // This is only stored, because this stub has no touch handling, so the pie never turns by
        // dragging as it does in MPAndroidChart.
        rotationEnabled = enabled;
    }

    public void setEntryLabelTextSize(float size) {
        // This is only stored, because no entry labels are drawn here, unlike MPAndroidChart.
        entryLabelTextSize = size;
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas, float left, float top, float right, float bottom) {
        PieDataSet set = mData.getDataSetByIndex(0);
        if (set == null) return;
        float total = 0f;
        for (PieEntry e : set.getValues()) total += Math.max(e.getValue(), 0f);
        if (total <= 0f) return;
        float radius = Math.min(right - left, bottom - top) / 2f - set.getSelectionShift();
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        for (int i = 0; i < set.getValues().size(); i++) {
            PieEntry e = set.getValues().get(i);
            float sweep = Math.max(e.getValue(), 0f) / total * 360f * phaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, Math.max(0f, sweep - set.getSliceSpace()), true, paint);
            if (mData.getValueTextSize() > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                textPaint.setTextSize(sp(mData.getValueTextSize()));
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(mData.getValueTextColor());
                // The text is always the slice's percentage of the positive total, whereas
                // MPAndroidChart passes the raw value unless percent values are switched on.
                canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getValue() / total * 100f),
                        cx + (float) Math.cos(mid) * radius * 0.7f, cy + (float) Math.sin(mid) * radius * 0.7f, textPaint);
                textPaint.setColor(Color.DKGRAY);
            }
            angle += sweep;
        }
        if (holeRadius > 0f) {
            paint.setColor(Color.argb(transparentCircleAlpha, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * Math.min(holeRadius + 5f, 100f) / 100f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
    }
}
