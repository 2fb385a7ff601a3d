// Replaces com.github.mikephil.charting.charts.BarLineChartBase (MPAndroidChart): a chart on x/y axes; draws the x axis labels and grid.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /**
     * Both setters only store flags. This stub handles no touches and never zooms, unlike the
     * library's charts, which scale on gestures.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /** Value range shown on the x axis (bars get half a unit of room on each side). */
    protected float xFrom() {
        return mData.getXMin() - 0.5f;
    }

    protected float xTo() {
        return mData.getXMax() + 0.5f;
    }

    protected float yTop() {
        return Math.max(mData.getYMax(), 0f) * 1.1f + 1e-3f;
    }

    protected float xPixel(float x, float left, float right) {
        return left + (x - xFrom()) / (xTo() - xFrom()) * (right - left);
    }

    protected float yPixel(float y, float top, float bottom) {
        // Negative values are clamped to the baseline here; the library draws them below a zero
        // line.
        return bottom - Math.max(y, 0f) * phaseY / yTop() * (bottom - top);
    }

    @Override
    protected void drawChart(Canvas canvas, float left, float top, float right, float bottom) {
        boolean labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        textPaint.setTextSize(sp(xAxis.getTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float labelRoom = textPaint.getTextSize() * 1.4f;
        if (labels && xAxis.getPosition() != XAxis.XAxisPosition.TOP) bottom -= labelRoom;
        else if (labels) top += labelRoom;
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (xAxis.isEnabled()) {
            float step = Math.max(xAxis.getGranularity(), 1e-3f);
            paint.setColor(Color.LTGRAY);
            for (float x = (float) Math.ceil(mData.getXMin() / step) * step; x <= mData.getXMax(); x += step) {
                float px = xPixel(x, left, right);
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(px, top, px, bottom, paint);
                if (labels) {
                    float ly = xAxis.getPosition() != XAxis.XAxisPosition.TOP ? bottom + labelRoom * 0.8f : top - labelRoom * 0.3f;
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px, ly, textPaint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, paint);
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) canvas.drawLine(right, top, right, bottom, paint);
        // Only one left-axis label, the data maximum, is drawn, with no horizontal grid. The
        // library spaces several labels and grid lines along the y axis.
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(mData.getYMax()), left, top + textPaint.getTextSize(), textPaint);
        }
        drawData(canvas, left, top, right, bottom);
    }

    protected void drawValue(Canvas canvas, float value, float x, float y) {
        if (mData.getValueTextSize() <= 0f) return;
        textPaint.setTextSize(sp(mData.getValueTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        int color = textPaint.getColor();
        textPaint.setColor(mData.getValueTextColor());
        canvas.drawText(mData.getValueFormatter().getFormattedValue(value), x, y - textPaint.getTextSize() * 0.3f, textPaint);
        textPaint.setColor(color);
    }

    protected abstract void drawData(Canvas canvas, float left, float top, float right, float bottom);
}
