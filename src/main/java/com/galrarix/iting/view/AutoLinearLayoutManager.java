package com.galrarix.iting.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that measures all its rows (auto-measure), so a wrap_content RecyclerView inside a scroll
 * view shows every item at its full height.
 */
public class AutoLinearLayoutManager extends GridLayoutManager {

    public AutoLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
