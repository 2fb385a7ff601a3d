// Replaces com.github.mikephil.charting.charts.Chart (MPAndroidChart): a view that holds chart data and draws it, growing in on animateY.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected float phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final Description description = new Description();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The description is stored but never drawn in this stub. The library draws its text at the
     * chart's lower right when it is enabled.
     */
    public Description getDescription() {
        return description;
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, null);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float sp(float size) {
        return size * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            textPaint.setTextSize(sp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // With no data this stub draws its own fixed text, while the library draws its no-data
            // text, which setNoDataText changes.
            canvas.drawText("Belum ada data grafik", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float bottom = getHeight() - getPaddingBottom();
        if (legend.isEnabled()) {
            textPaint.setTextSize(sp(legend.getTextSize()));
            textPaint.setTextAlign(Paint.Align.LEFT);
            float x = getPaddingLeft();
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                String label = mData.getDataSetByIndex(i).getLabel();
                if (label == null || label.isEmpty()) continue;
                paint.setColor(mData.getDataSetByIndex(i).getColor(0));
                float size = textPaint.getTextSize();
                canvas.drawRect(x, bottom - size, x + size, bottom, paint);
                canvas.drawText(label, x + size * 1.5f, bottom, textPaint);
                x += size * 3f + textPaint.measureText(label);
            }
            bottom -= textPaint.getTextSize() * 1.5f;
        }
        drawChart(canvas, getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), bottom);
    }

    /** Draws the data inside the given box. */
    protected abstract void drawChart(Canvas canvas, float left, float top, float right, float bottom);
}
