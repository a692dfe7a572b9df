/*
 * Connects FilterMainActivity's annotated fields to views found under a root view and forwards the
 * image view's touches to onViewTouched; unbind undoes all of it. The one-argument constructor
 * uses the window's decor view as that root. Every lookup is required, so a missing id fails at
 * bind time with the field name in the message.
 */
package com.galrarix.iting.app.home.wtach;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class FilterMainActivity_ViewBinding implements Unbinder {
  private FilterMainActivity target;

  /**
   * Kept apart from target.activityFilterImage because unbind clears that field before it removes
   * the touch listener.
   */
  private View activityFilterImageView;

  @UiThread
  public FilterMainActivity_ViewBinding(FilterMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public FilterMainActivity_ViewBinding(final FilterMainActivity target, View source) {
    this.target = target;

    target.includeTopView = Utils.findRequiredView(source, R.id.include_top_view, "field 'includeTopView'");
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.activityFilterImageCancle = Utils.findRequiredViewAsType(source, R.id.activity_filter_image_cancle, "field 'activityFilterImageCancle'", ImageView.class);
    target.activityFilterImageNext = Utils.findRequiredViewAsType(source, R.id.activity_filter_image_next, "field 'activityFilterImageNext'", ImageView.class);
    target.activityFilterBottomLl = Utils.findRequiredViewAsType(source, R.id.activity_filter_bottom_ll, "field 'activityFilterBottomLl'", LinearLayout.class);
    // One lookup serves both the field and the touch method, so its error message names both.
    View view = Utils.findRequiredView(source, R.id.activity_filter_image, "field 'activityFilterImage' and method 'onViewTouched'");
    target.activityFilterImage = Utils.castView(view, R.id.activity_filter_image, "field 'activityFilterImage'", ImageView.class);
    activityFilterImageView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouched(p0, p1);
      }
    });
    target.activityFilterImageFl = Utils.findRequiredViewAsType(source, R.id.activity_filter_image_fl, "field 'activityFilterImageFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterMainActivity target = this.target;
    // A second call throws instead of working on a binding already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTopView = null;
    target.rvFilter = null;
    target.activityFilterImageCancle = null;
    target.activityFilterImageNext = null;
    target.activityFilterBottomLl = null;
    target.activityFilterImage = null;
    target.activityFilterImageFl = null;

    activityFilterImageView.setOnTouchListener(null);
    activityFilterImageView = null;
  }
}
