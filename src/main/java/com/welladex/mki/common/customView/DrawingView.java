/*
 * Every stroke goes into one Path, which onDraw paints over a white fill each frame. Nothing is
 * kept as a bitmap, so a redraw always shows the whole signature. onTouchEvent extends the path
 * and invalidates, startNew resets it, and the empty flag flips on the first touch-down, before
 * any movement.
 */
package com.welladex.mki.common.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: finger strokes are drawn in black on white. isEmpty stays true until the first
 * stroke; startNew wipes everything.
 */
public class DrawingView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean empty = true;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 4 dp converted to pixels: on a screen of density 2.0 the stroke is 8 px wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public boolean isEmpty() {
        return empty;
    }

    public void startNew() {
        path.reset();
        empty = true;
        // Frees any drawing cache still holding the old strokes.
        destroyDrawingCache();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The white fill is painted every frame, so the pad never shows through as transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A parent ScrollView must not take over the stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                // A zero-length segment: with the round cap it draws a dot, so a single tap still
                // leaves a visible mark.
                path.lineTo(x, y);
                empty = false;
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            // Other actions, such as a cancel, are not consumed and trigger no redraw.
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
