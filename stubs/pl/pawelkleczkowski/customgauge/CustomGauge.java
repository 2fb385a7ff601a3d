// Replaces pl.pawelkleczkowski.customgauge.CustomGauge (CustomGauge): a half-circle gauge whose filled arc is the point size in degrees (0..180).
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library gauge, this stub ignores all XML attributes (angles, value range, colours)
 * and has no setValue. setPointSize alone sets how much of the arc is filled.
 */
public class CustomGauge extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int pointSize;

    public CustomGauge(Context context) {
        this(context, null);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setPointSize(int pointSize) {
        this.pointSize = pointSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(4f, getWidth() / 12f);
        paint.setStrokeWidth(stroke);
        float size = Math.min(getWidth(), getHeight() * 2f) - stroke;
        float left = (getWidth() - size) / 2f;
        rect.set(left, stroke / 2f, left + size, stroke / 2f + size);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(rect, 180f, 180f, false, paint);
        paint.setColor(Color.rgb(46, 125, 50));
        canvas.drawArc(rect, 180f, Math.max(0, Math.min(180, pointSize)), false, paint);
    }
}
