/*
 * Row layout whose first child fills the width. The other children form a menu laid out just past
 * the right edge, or past the left edge when leftSwipe is false. A horizontal move beyond the
 * touch slop takes the gesture from the children and scrolls the whole row by up to the menu
 * width. On release the row snaps fully open if more than half the menu shows, and closes
 * otherwise. While the menu is open and ios is set, a tap on the visible content closes it instead
 * of reaching the content.
 */
package com.galrarix.iting.app.timemanagement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行：第一个子控件是内容，占满宽度；其余子控件是菜单，排在内容右边（右滑菜单时在左边），
 * 横向拖动时露出菜单，松手后按拖过的距离展开或收起。点击内容和菜单照常传给子控件。
 */
public class SwipeMenuLayout extends ViewGroup {

    private boolean ios = true;
    private boolean leftSwipe = true;
    private boolean swipeEnable = true;
    /**
     * Sum of the measured widths of the visible menu children, recomputed on every measure. It
     * bounds scrolling in both directions.
     */
    private int menuWidth;
    /**
     * Where the current gesture went down; used only for the slop test.
     */
    private float downX;
    /**
     * The x of the previous move, so each move scrolls by that step alone.
     */
    private float lastX;
    private boolean dragging;
    /**
     * The platform's scaled distance a finger must travel before a move counts as a drag.
     */
    private final int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 打开菜单时是否拦截其它行的操作（行为上只影响展开中的点击是否先收起菜单） */
    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    /** true：向左滑出右边的菜单；false：向右滑出左边的菜单 */
    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    /**
     * Turning swiping off leaves the current scroll as it is. Call smoothClose to shut an open
     * menu.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                // Menu children are measured with an UNSPECIFIED width, so each takes the width it
                // asks for instead of sharing the row's width.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                menuWidth += child.getMeasuredWidth();
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The row's width comes from the content child alone, so the menu never widens the row.
        int width = getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // This second pass gives each menu child the row's final height while keeping its width.
        // For example, a 60px-wide button in a 120px-tall row becomes 60 by 120.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        // The menu starts at the row's right edge, or menuWidth left of zero for a right swipe.
        // For example, with a 300px row and two 80px items, the menu spans 300 to 460 or -160 to
        // 0, off screen until the row scrolls.
        int menuLeft = leftSwipe ? getMeasuredWidth() : -menuWidth;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                child.layout(left, 0, left + getMeasuredWidth(), getMeasuredHeight());
            } else {
                child.layout(menuLeft, 0, menuLeft + child.getMeasuredWidth(), getMeasuredHeight());
                menuLeft += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, every event goes to the children unchanged.
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is tested. Once past the slop, the gesture is claimed
                // and ancestors are told not to intercept, so a scrolling parent cannot take it
                // midway.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 菜单展开时点内容：先收起菜单，不把这次点击交给内容
                if (ios && getScrollX() != 0 && (leftSwipe ? ev.getX() < getMeasuredWidth() - Math.abs(getScrollX())
                        : ev.getX() > Math.abs(getScrollX()))) {
                    // Content shows from 0 to width minus the scroll for a left-swipe menu, or
                    // from the scroll to the right edge otherwise. For example, in a 300px row
                    // open by 160, x below 140 counts as content. Returning true here keeps the
                    // tap from reaching the child.
                    smoothClose();
                    return true;
                }
                break;
            default:
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            // Disabled: default view handling, with no scrolling.
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true on down keeps later move and up events coming here when no child
                // took the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The scroll grows as the finger moves left. For example, scrollX 40, lastX 200
                // and a move to 170 give 70.
                int scroll = (int) (getScrollX() + lastX - ev.getX());
                lastX = ev.getX();
                // The scroll is clamped to 0..menuWidth for a left-swipe menu, or -menuWidth..0
                // otherwise, so the row never shows past its menu.
                scrollTo(leftSwipe ? Math.max(0, Math.min(menuWidth, scroll)) : Math.min(0, Math.max(-menuWidth, scroll)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Half the menu is the threshold, using integer division. With menuWidth 160, a
                // scroll of 81 opens fully and a scroll of 80 closes. A cancel snaps the same way.
                if (Math.abs(getScrollX()) > menuWidth / 2) {
                    scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
                } else {
                    smoothClose();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void smoothClose() {
        // Jumps straight to closed, with no animation.
        scrollTo(0, 0);
    }
}
