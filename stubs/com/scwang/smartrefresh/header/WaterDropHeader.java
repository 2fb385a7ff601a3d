// Replaces com.scwang.smartrefresh.header.WaterDropHeader (SmartRefreshHeader 1.x): a drop that grows while the list is pulled.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Unlike the library header, with its stretching drop and refresh animation, this stub only draws
 * a blue circle that grows with the pull.
 */
public class WaterDropHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x42, 0x85, 0xF4));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        this.percent = Math.min(1f, percent);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = percent * getHeight() / 3f;
        if (radius > 0) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
