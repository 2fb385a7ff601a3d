// Replaces com.yuyakaido.android.cardstackview.CardStackLayoutManager (CardStackView 2.x): lays the adapter's items out as a stack; a drag past the threshold swipes the top card away.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Unlike the library manager, this stub has only the two-argument constructor and offers no
 * automatic swipe or rewind, so setSwipeableMethod's Automatic mode has nothing to act on and
 * onCardRewound is never called. It never fades overlay views and never animates: when a drag is
 * released, the card jumps back or disappears on the next layout instead of sliding.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();
    private int topPosition;
    private int dx;
    private int dy;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount);
        requestLayout();
    }

    public void setTranslationInterval(float dp) {
        translationInterval = dp;
        requestLayout();
    }

    public void setScaleInterval(float scale) {
        scaleInterval = scale;
        requestLayout();
    }

    public void setSwipeThreshold(float threshold) {
        swipeThreshold = threshold;
    }

    public void setMaxDegree(float degree) {
        maxDegree = degree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean can) {
        canScrollHorizontal = can;
    }

    public void setCanScrollVertical(boolean can) {
        canScrollVertical = can;
    }

    public void setSwipeableMethod(SwipeableMethod method) {
        swipeableMethod = method;
    }

    public void setOverlayInterpolator(Interpolator interpolator) {
        overlayInterpolator = interpolator;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (topPosition > state.getItemCount()) topPosition = state.getItemCount();
        float px = translationInterval * context.getResources().getDisplayMetrics().density;
        int last = Math.min(topPosition + visibleCount, state.getItemCount()) - 1;
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + getDecoratedMeasuredWidth(view), getPaddingTop() + getDecoratedMeasuredHeight(view));
            int depth = position - topPosition;
            float scale = (float) Math.pow(scaleInterval, depth);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotation(0f);
            view.setTranslationX(stackFrom == StackFrom.Left ? -px * depth : stackFrom == StackFrom.Right ? px * depth : 0f);
            view.setTranslationY(stackFrom == StackFrom.Top ? -px * depth : stackFrom == StackFrom.Bottom ? px * depth : 0f);
            if (depth == 0) {
                view.setTranslationX(dx);
                view.setTranslationY(dy);
                view.setRotation(maxDegree * dx / Math.max(1, getWidth()));
            }
        }
        recycler.clear();
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && swipeable() && (directions.contains(Direction.Left) || directions.contains(Direction.Right));
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && swipeable() && (directions.contains(Direction.Top) || directions.contains(Direction.Bottom));
    }

    private boolean swipeable() {
        return swipeableMethod == SwipeableMethod.AutomaticAndManual || swipeableMethod == SwipeableMethod.Manual;
    }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (topPosition >= getItemCount()) return 0;
        dx -= delta;
        drag(recycler, state);
        return delta;
    }

    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (topPosition >= getItemCount()) return 0;
        dy -= delta;
        drag(recycler, state);
        return delta;
    }

    private void drag(RecyclerView.Recycler recycler, RecyclerView.State state) {
        onLayoutChildren(recycler, state);
        float ratio = Math.min(1f, ratio());
        listener.onCardDragging(direction(), overlayInterpolator.getInterpolation(ratio));
    }

    private float ratio() {
        return Math.max(Math.abs(dx) / (float) Math.max(1, getWidth()), Math.abs(dy) / (float) Math.max(1, getHeight()));
    }

    private Direction direction() {
        if (Math.abs(dx) >= Math.abs(dy)) return dx < 0 ? Direction.Left : Direction.Right;
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || (dx == 0 && dy == 0)) return;
        Direction direction = direction();
        boolean swiped = ratio() >= swipeThreshold && directions.contains(direction);
        dx = 0;
        dy = 0;
        if (swiped) {
            View top = findViewByPosition(topPosition);
            listener.onCardDisappeared(top, topPosition);
            topPosition++;
            requestLayout();
            listener.onCardSwiped(direction);
            if (topPosition < getItemCount()) listener.onCardAppeared(findViewByPosition(topPosition), topPosition);
        } else {
            requestLayout();
            listener.onCardCanceled();
        }
    }
}
