// Replaces com.github.mikephil.charting.charts.BarChart (MPAndroidChart): draws one bar per entry, coloured by the data set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, float left, float top, float right, float bottom) {
        int sets = Math.max(1, mData.getDataSetCount());
        float unit = xPixel(1f, left, right) - xPixel(0f, left, right);
        // Width is fixed at 0.85 x units, split among side-by-side sets. The library reads
        // BarData's bar width and overlaps sets unless groupBars is called.
        float width = unit * 0.85f / sets;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getValues().size(); i++) {
                BarEntry e = set.getValues().get(i);
                float x = xPixel(e.getX(), left, right) - unit * 0.425f + width * s;
                float y = yPixel(e.getY(), top, bottom);
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, y, x + width, bottom, paint);
                drawValue(canvas, e.getY(), x + width / 2f, y);
            }
        }
    }
}
