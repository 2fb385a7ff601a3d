// Replaces com.github.mikephil.charting.charts.LineChart (MPAndroidChart): draws each data set as a line through its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xFrom() {
        return mData.getXMin();
    }

    @Override
    protected float xTo() {
        return Math.max(mData.getXMax(), mData.getXMin() + 1f);
    }

    @Override
    protected void drawData(Canvas canvas, float left, float top, float right, float bottom) {
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            // The whole line, its point circles and its value text all use the set's first colour,
            // where MPAndroidChart's LineDataSet styles the circles separately.
            paint.setColor(set.getColor(0));
            float px = 0, py = 0;
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                float x = xPixel(e.getX(), left, right);
                float y = yPixel(e.getY(), top, bottom);
                if (i > 0) canvas.drawLine(px, py, x, y, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, paint.getStrokeWidth() * 1.5f, paint);
                drawValue(canvas, e.getY(), x, y);
                px = x;
                py = y;
            }
        }
        paint.setStrokeWidth(0f);
    }
}
