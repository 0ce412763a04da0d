// Stand-in for the swipe library's com.daimajia.swipe.SwipeLayout (com.daimajia.swipe:library is not served by the
// registry). A FrameLayout whose first child is the bottom view and whose last child is the surface: a
// horizontal drag moves the surface aside to reveal the bottom view (to the left, or to the right when the
// bottom view has start/left gravity); released past half the bottom view's width it stays open.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) close();
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void open() {
        View surface = getSurfaceView();
        if (surface != null) surface.animate().translationX(openOffset()).setDuration(150).start();
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface != null) surface.animate().translationX(0f).setDuration(150).start();
    }

    public View getSurfaceView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private float openOffset() {
        View bottom = getBottomView();
        if (bottom == null) return 0f;
        int gravity = ((LayoutParams) bottom.getLayoutParams()).gravity;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int width = bottom.getWidth() > 0 ? bottom.getWidth() : getWidth();
        return horizontal == Gravity.LEFT ? width : -width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getSurfaceView() == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = getSurfaceView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = getSurfaceView();
        if (!swipeEnabled || surface == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float open = openOffset();
                float offset = startOffset + event.getX() - downX;
                offset = open < 0 ? Math.max(open, Math.min(0f, offset)) : Math.min(open, Math.max(0f, offset));
                surface.setTranslationX(offset);
                dragging = true;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (Math.abs(surface.getTranslationX()) > Math.abs(openOffset()) / 2f) open();
                    else close();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
