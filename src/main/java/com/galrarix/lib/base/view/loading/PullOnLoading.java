package com.galrarix.lib.base.view.loading;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;

import com.galrarix.iting.R;

/**
 * Loads the next page of a list when the user reaches its end: scrolling to the last item of a
 * GridView (or the bottom of a ScrollView), or pulling up there. loading() is called once per
 * page; the caller answers with loadOver(hasMore) when the page has arrived (a full page of 20
 * means more may follow). No more loading() calls come after loadOver(false). A "load more"
 * footer (view_load_more_main) in the root is shown while more may follow and hidden after the
 * last page.
 */
public class PullOnLoading {

    public interface OnPullOnLoadingListener {
        void loading();
    }

    private final Context context;
    private final View scrollable;
    private final View footer;
    private OnPullOnLoadingListener listener;
    private boolean isLoading;
    private boolean hasMore = true;
    private float downY;
    private final int touchSlop;

    public PullOnLoading(Context context, GridView gridView) {
        this(context, gridView, gridView);
    }

    /**
     * @param root       the page holding the list
     * @param scrollable the GridView or ScrollView whose end starts the next page
     */
    public PullOnLoading(Context context, View root, View scrollable) {
        this.context = context;
        this.scrollable = scrollable;
        this.footer = root.findViewById(R.id.view_load_more_main);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (scrollable instanceof AbsListView) {
            ((AbsListView) scrollable).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                            && view.getChildCount() > 0 && atEnd()) {
                        requestNext();
                    }
                }
            });
        } else {
            scrollable.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (PullOnLoading.this.scrollable.getScrollY() > 0 && atEnd()) {
                        requestNext();
                    }
                }
            });
        }
        scrollable.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                        && downY - event.getY() > touchSlop && atEnd()) {
                    // A pull up at the end, also when the content does not fill the view.
                    requestNext();
                }
                return false;
            }
        });
    }

    public void setOnPullOnLoadingLintener(OnPullOnLoadingListener listener) {
        this.listener = listener;
    }

    /** The page asked for has arrived; hasMore tells whether another one may follow. */
    public void loadOver(boolean hasMore) {
        this.hasMore = hasMore;
        isLoading = false;
        if (footer != null) {
            footer.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        }
    }

    /** True when the view cannot scroll down any further. */
    private boolean atEnd() {
        if (scrollable instanceof AbsListView) {
            AbsListView list = (AbsListView) scrollable;
            int count = list.getCount();
            if (count == 0 || list.getChildCount() == 0) {
                return false;
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            return list.getLastVisiblePosition() >= count - 1
                    && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        if (scrollable instanceof ViewGroup && ((ViewGroup) scrollable).getChildCount() > 0) {
            View child = ((ViewGroup) scrollable).getChildAt(0);
            return scrollable.getScrollY() + scrollable.getHeight() >= child.getBottom() + scrollable.getPaddingBottom();
        }
        return true;
    }

    private void requestNext() {
        if (isLoading || !hasMore || listener == null) {
            return;
        }
        isLoading = true;
        listener.loading();
    }
}
