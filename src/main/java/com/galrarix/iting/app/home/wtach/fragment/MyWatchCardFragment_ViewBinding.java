/*
 * Links MyWatchCardFragment's two bound fields to views in the inflated layout and clears them
 * again. The constructor looks up each view by id and type and fails if one is absent or of
 * another type. unbind drops the fragment reference before nulling its fields.
 */
package com.galrarix.iting.app.home.wtach.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyWatchCardFragment_ViewBinding implements Unbinder {
  private MyWatchCardFragment target;

  @UiThread
  public MyWatchCardFragment_ViewBinding(MyWatchCardFragment target, View source) {
    this.target = target;

    target.fragmentMyWatchCardViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_my_watch_card_viewpager, "field 'fragmentMyWatchCardViewpager'", ViewPager.class);
    target.fragmentMyWatchCardRl = Utils.findRequiredViewAsType(source, R.id.fragment_my_watch_card_rl, "field 'fragmentMyWatchCardRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWatchCardFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMyWatchCardViewpager = null;
    target.fragmentMyWatchCardRl = null;
  }
}
