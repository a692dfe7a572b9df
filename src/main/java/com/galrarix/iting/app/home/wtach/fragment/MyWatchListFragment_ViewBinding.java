/*
 * Sets MyWatchListFragment's grid field from the inflated layout by id and type, and unbind nulls
 * it again. The lookup fails if the view is missing or is not a GridView.
 */
package com.galrarix.iting.app.home.wtach.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyWatchListFragment_ViewBinding implements Unbinder {
  private MyWatchListFragment target;

  @UiThread
  public MyWatchListFragment_ViewBinding(MyWatchListFragment target, View source) {
    this.target = target;

    target.fragmentMyWatchListGridview = Utils.findRequiredViewAsType(source, R.id.fragment_my_watch_list_gridview, "field 'fragmentMyWatchListGridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWatchListFragment target = this.target;
    // Clearing target first makes a repeat unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMyWatchListGridview = null;
  }
}
