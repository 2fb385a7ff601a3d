// Replaces jp.shts.android.storiesprogressview.StoriesProgressView: a row of segments, one per story, filled over the story duration; skip/reverse move between them.
package jp.shts.android.storiesprogressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * Unlike the library view, this stub has no pause(), resume() or destroy(). Its bars are plain
 * drawn rectangles rather than the library's progress bar views.
 */
public class StoriesProgressView extends LinearLayout {
    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private StoriesListener listener;
    private long storyDuration = 2000L;
    private int current = -1;
    private ValueAnimator animator;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void setStoriesCount(int count) {
        stop();
        removeAllViews();
        current = -1;
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(gap, 0, gap, 0);
            addView(new Segment(getContext()), params);
        }
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void startStories() {
        if (getChildCount() > 0) play(0);
    }

    public void skip() {
        if (current < 0) return;
        stop();
        segment(current).setProgress(1f);
        if (current + 1 < getChildCount()) {
            play(current + 1);
            if (listener != null) listener.onNext();
        } else if (listener != null) {
            listener.onComplete();
        }
    }

    public void reverse() {
        if (current < 0) return;
        stop();
        segment(current).setProgress(0f);
        if (current > 0) current--;
        play(current);
        if (listener != null) listener.onPrev();
    }

    private Segment segment(int i) {
        return (Segment) getChildAt(i);
    }

    private void stop() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void play(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) segment(i).setProgress(i < index ? 1f : 0f);
        final Segment segment = segment(index);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(storyDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> segment.setProgress((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                skip();
            }
        });
        animator.start();
    }

    static class Segment extends View {
        private final Paint back = new Paint();
        private final Paint front = new Paint();
        private float progress;

        Segment(Context context) {
            super(context);
            back.setColor(Color.argb(0x66, 0x80, 0x80, 0x80));
            front.setColor(Color.WHITE);
        }

        void setProgress(float progress) {
            this.progress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), back);
            canvas.drawRect(0, 0, getWidth() * progress, getHeight(), front);
        }
    }
}
