// Stand-in for com.yuyakaido.android.cardstackview.CardStackLayoutManager (CardStackView library),
// which is not served. Lays out up to visibleCount items from the top position, top card last (so
// drawn above), each card below scaled by 5% more and shifted by translationInterval dp when stacked
// from the bottom. Animations use ValueAnimator on the main looper (Robolectric: advance the clock).
// notifyDataSetChanged() or a new adapter brings the top position back to 0, as in the library.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final CardStackListener listener;
    private final float density;
    private int topPosition;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float swipeThreshold = 0.3f;
    /**
     * Every direction is allowed by default in this stub; the library's default is
     * Direction.HORIZONTAL.
     */
    private List<Direction> directions = Direction.FREEDOM;
    private StackFrom stackFrom = StackFrom.None;
    private SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder().build();
    private float dx, dy;
    private boolean busy;
    private Direction swiped;
    private ValueAnimator animator;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public View getTopView() {
        return findViewByPosition(topPosition);
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeSetting = swipeAnimationSetting;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        topPosition = Math.min(topPosition, state.getItemCount());
        for (int position = Math.min(state.getItemCount(), topPosition + visibleCount) - 1; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = getPaddingLeft(), top = getPaddingTop();
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            int depth = position - topPosition;
            // Here the cards below keep a fixed scale while the top card is dragged; the library
            // moves each toward the next level's scale as the drag ratio grows.
            view.setScaleX(1f - 0.05f * depth);
            view.setScaleY(1f - 0.05f * depth);
            view.setTranslationX(0);
            view.setTranslationY(stackFrom == StackFrom.Bottom ? depth * translationInterval * density : 0);
            view.setRotation(0);
            if (depth == 0) moveTop(view);
        }
        if (swiped != null) {
            Direction direction = swiped;
            swiped = null;
            new Handler(Looper.getMainLooper()).post(() -> {
                busy = false;
                listener.onCardSwiped(direction);
                View top = getTopView();
                if (top != null) listener.onCardAppeared(top, topPosition);
            });
        } else if (state.didStructureChange() && !busy) {
            View top = getTopView();
            if (top != null) listener.onCardAppeared(top, topPosition);
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        reset();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        reset();
    }

    void swipe() {
        View top = getTopView();
        if (busy || top == null) return;
        busy = true;
        listener.onCardDisappeared(top, topPosition);
        throwOut(swipeSetting.direction);
    }

    void drag(float x, float y) {
        View top = getTopView();
        if (busy || top == null) return;
        dx = x;
        dy = y;
        moveTop(top);
        listener.onCardDragging(dragDirection(), ratio());
    }

    void release() {
        View top = getTopView();
        if (busy || top == null) return;
        busy = true;
        Direction direction = dragDirection();
        if (ratio() >= swipeThreshold && directions.contains(direction)) {
            listener.onCardDisappeared(top, topPosition);
            throwOut(direction);
        } else {
            animate(0, 0, 200, null, () -> {
                busy = false;
                listener.onCardCanceled();
            });
        }
    }

    private void throwOut(Direction direction) {
        float x = direction == Direction.Left ? -2f * getWidth() : direction == Direction.Right ? 2f * getWidth() : dx;
        float y = direction == Direction.Top ? -2f * getHeight() : direction == Direction.Bottom ? 2f * getHeight() : dy;
        animate(x, y, swipeSetting.duration, direction, () -> {
            dx = dy = 0;
            topPosition++;
            swiped = direction;
            requestLayout();
        });
    }

    private void animate(float toX, float toY, int duration, Direction dragging, Runnable end) {
        float fromX = dx, fromY = dy;
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        a.addUpdateListener(va -> {
            float f = (float) va.getAnimatedValue();
            dx = fromX + (toX - fromX) * f;
            dy = fromY + (toY - fromY) * f;
            View top = getTopView();
            if (top != null) moveTop(top);
            if (dragging != null) listener.onCardDragging(dragging, ratio());
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != animation) return;
                animator = null;
                end.run();
            }
        });
        animator = a;
        a.start();
    }

    private void reset() {
        ValueAnimator a = animator;
        animator = null;
        if (a != null) a.cancel();
        topPosition = 0;
        dx = dy = 0;
        swiped = null;
        busy = false;
    }

    private void moveTop(View top) {
        top.setTranslationX(dx);
        top.setTranslationY(dy);
        top.setRotation(getWidth() == 0 ? 0 : 20f * dx / getWidth());
    }

    private Direction dragDirection() {
        if (Math.abs(dx) >= Math.abs(dy)) return dx < 0 ? Direction.Left : Direction.Right;
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    private float ratio() {
        float h = getWidth() == 0 ? 0 : Math.abs(dx) / (getWidth() / 2f);
        float v = getHeight() == 0 ? 0 : Math.abs(dy) / (getHeight() / 2f);
        return Math.min(1f, Math.max(h, v));
    }
}
