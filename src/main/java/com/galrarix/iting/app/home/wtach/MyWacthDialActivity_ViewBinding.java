/*
 * Binds each of the twelve view fields of MyWacthDialActivity by looking up its id in a source
 * view, and clears all of them again in unbind.
 */
package com.galrarix.iting.app.home.wtach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MyWacthDialActivity_ViewBinding implements Unbinder {
  private MyWacthDialActivity target;

  /**
   * Looks views up in the window's decor view, so it only works after the activity has set its
   * content view.
   */
  @UiThread
  public MyWacthDialActivity_ViewBinding(MyWacthDialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWacthDialActivity_ViewBinding(MyWacthDialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so
    // any layout change must keep these ids and widget types.
    target.activityMyPhoto = Utils.findRequiredViewAsType(source, R.id.activity_my_photo, "field 'activityMyPhoto'", ImageView.class);
    target.activityMyPhotoDial = Utils.findRequiredViewAsType(source, R.id.activity_my_photo_dial, "field 'activityMyPhotoDial'", ImageView.class);
    target.activityMyPhotoName = Utils.findRequiredViewAsType(source, R.id.activity_my_photo_name, "field 'activityMyPhotoName'", EditText.class);
    target.activityMyWatchDialList = Utils.findRequiredViewAsType(source, R.id.activity_my_watch_dial_list, "field 'activityMyWatchDialList'", RecyclerView.class);
    target.activityMyWatchBlcakSclect = Utils.findRequiredViewAsType(source, R.id.activity_my_watch_blcak_sclect, "field 'activityMyWatchBlcakSclect'", ImageView.class);
    target.activityMyWatchBlcakColorRl = Utils.findRequiredViewAsType(source, R.id.activity_my_watch_blcak_color_rl, "field 'activityMyWatchBlcakColorRl'", RelativeLayout.class);
    target.activityMyWatchGreySclect = Utils.findRequiredViewAsType(source, R.id.activity_my_watch_grey_sclect, "field 'activityMyWatchGreySclect'", ImageView.class);
    target.activityMyWatchGreyColorRl = Utils.findRequiredViewAsType(source, R.id.activity_my_watch_grey_color_rl, "field 'activityMyWatchGreyColorRl'", RelativeLayout.class);
    target.activityMyWatchBack = Utils.findRequiredViewAsType(source, R.id.activity_my_watch_back, "field 'activityMyWatchBack'", TextView.class);
    target.activityMyWatchUse = Utils.findRequiredViewAsType(source, R.id.activity_my_watch_use, "field 'activityMyWatchUse'", TextView.class);
    // includeTopView is declared as a plain View, so it is looked up without any type cast.
    target.includeTopView = Utils.findRequiredView(source, R.id.include_top_view, "field 'includeTopView'");
    target.activityMyPhotoRl = Utils.findRequiredViewAsType(source, R.id.activity_my_photo_rl, "field 'activityMyPhotoRl'", RelativeLayout.class);
  }

  /**
   * Single use: the first call nulls target, so a second call throws. Every field is cleared, so
   * the activity must not touch these views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyWacthDialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMyPhoto = null;
    target.activityMyPhotoDial = null;
    target.activityMyPhotoName = null;
    target.activityMyWatchDialList = null;
    target.activityMyWatchBlcakSclect = null;
    target.activityMyWatchBlcakColorRl = null;
    target.activityMyWatchGreySclect = null;
    target.activityMyWatchGreyColorRl = null;
    target.activityMyWatchBack = null;
    target.activityMyWatchUse = null;
    target.includeTopView = null;
    target.activityMyPhotoRl = null;
  }
}
