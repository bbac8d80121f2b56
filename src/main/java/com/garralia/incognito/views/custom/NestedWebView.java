/*
 * A WebView that reports its vertical drags to a nested-scrolling parent before and after
 * scrolling its own content, so a parent such as an app bar can take part of each drag.
 * onTouchEvent starts a nested scroll on down, splits each move between the parent's pre-scroll
 * and the WebView, and stops it on up or cancel, while the NestedScrollingChild methods forward to
 * a NestedScrollingChildHelper. lastY and nestedOffsetY carry state from one event to the next
 * within a gesture, and an optional listener hears each touch down.
 */
package com.garralia.incognito.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedWebView extends WebView
        implements NestedScrollingChild {

    public interface OnActionDownListener {
        void onActionDown();
    }

    /**
     * Y of the previous event, corrected for any movement of the view in the window, used to
     * compute the next move's delta.
     */
    private int lastY;
    /**
     * The helper fills these: scrollOffset with how far the view moved in its window,
     * scrollConsumed with how much of a pre-scroll the parent took; index 1 is the vertical axis.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Total window movement during the current gesture, reset on each down and added to later
     * events so the WebView sees coordinates as if the view had not moved.
     */
    private int nestedOffsetY;
    private NestedScrollingChildHelper childHelper;
    private OnActionDownListener downCallback;

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper must exist before setNestedScrollingEnabled runs, since that override
        // forwards to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean result;
        // A copy is offset and handed to the WebView, leaving the caller's event untouched; the
        // copy is recycled once the WebView has handled it.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) nestedOffsetY = 0;
        // eventY is read before the offset below, so deltas are measured in raw view coordinates.
        int eventY = (int) trackedEvent.getY();
        trackedEvent.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (downCallback != null) {
                    downCallback.onActionDown();
                }
                lastY = eventY;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastY 500 and eventY 480 give deltaY 20.
                int deltaY = lastY - eventY;
                // NestedPreScroll
                if (dispatchNestedPreScroll(
                        0, deltaY, scrollConsumed, scrollOffset)) {
                    // If the parent consumed 12 of those 20, only 8 remain for the nested scroll
                    // below, and the copy is shifted back by the window movement.
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // Subtracting the offset keeps the next delta relative to where the view now sits,
                // so the parent's move is not counted twice.
                lastY = eventY - scrollOffset[1];
                // NestedScroll
                if (dispatchNestedScroll(
                        0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    lastY -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
        }
        result = super.onTouchEvent(trackedEvent);
        trackedEvent.recycle();
        return result;
    }

    // NestedScrollingChild goes here
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(
            int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed,
            int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);

    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Replaces any earlier listener; passing null stops the down notifications.
     */
    public void setDownCallBack(OnActionDownListener listener) {
        downCallback = listener;
    }
}
