/*
 * ItemTouchHelper callback that allows only a rightward swipe and no dragging. When an item is
 * swiped away, it reports the item's adapter position to the callback given at construction.
 */
package com.galrarix.iting.app.timemanagement.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 列表项右滑完成：只允许向右滑动（向左滑动留给 SwipeMenuLayout 的菜单），滑出后回调 onItemDelete
 */
public class RecycleItemTouchHelper extends ItemTouchHelper.Callback {

    private ItemTouchHelperCallback callback;

    public RecycleItemTouchHelper(ItemTouchHelperCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags of 0 turn off reordering, and only RIGHT is a swipe direction, so leftward
        // gestures stay with the row itself.
        return makeMovementFlags(0, ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is passed on as returned. The listener must update the adapter itself to
        // remove or restore the row.
        callback.onItemDelete(viewHolder.getAdapterPosition());
    }

    public interface ItemTouchHelperCallback {
        void onItemDelete(int position);
    }
}
