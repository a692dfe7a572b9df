/*
 * When constructed, looks up the seven text views of the about layout by id and assigns them to
 * SettingAboutFragment's fields, then sets those fields back to null in unbind. ButterKnife.bind
 * in the fragment's onCreateView creates this object, and the returned Unbinder is what
 * onDestroyView calls, once per created view.
 */
package com.galrarix.iting.app.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class SettingAboutFragment_ViewBinding implements Unbinder {
  private SettingAboutFragment target;

  @UiThread
  public SettingAboutFragment_ViewBinding(SettingAboutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not a TextView. The
    // quoted field name appears only in that error message.
    target.activitySettingAboutNameTitle = Utils.findRequiredViewAsType(source, R.id.activity_setting_about_name_title, "field 'activitySettingAboutNameTitle'", TextView.class);
    target.activitySettingAboutBrandStoryInfo = Utils.findRequiredViewAsType(source, R.id.activity_setting_about_brand_story_info, "field 'activitySettingAboutBrandStoryInfo'", TextView.class);
    target.activitySettingAboutDeviceNo = Utils.findRequiredViewAsType(source, R.id.activity_setting_about_device_no, "field 'activitySettingAboutDeviceNo'", TextView.class);
    target.activitySettingAboutDeviceVersionNew = Utils.findRequiredViewAsType(source, R.id.activity_setting_about_device_version_new, "field 'activitySettingAboutDeviceVersionNew'", TextView.class);
    target.activitySettingAboutDeviceVersion = Utils.findRequiredViewAsType(source, R.id.activity_setting_about_device_version, "field 'activitySettingAboutDeviceVersion'", TextView.class);
    target.activitySettingAboutDeviceVersionInfo = Utils.findRequiredViewAsType(source, R.id.activity_setting_about_device_version_info, "field 'activitySettingAboutDeviceVersionInfo'", TextView.class);
    target.activitySettingAboutWebsite = Utils.findRequiredViewAsType(source, R.id.activity_setting_about_website, "field 'activitySettingAboutWebsite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAboutFragment target = this.target;
    // A second unbind throws because target has already been cleared, so each bind must be paired
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's server reply handler finds the title view null and skips all its
    // updates.
    target.activitySettingAboutNameTitle = null;
    target.activitySettingAboutBrandStoryInfo = null;
    target.activitySettingAboutDeviceNo = null;
    target.activitySettingAboutDeviceVersionNew = null;
    target.activitySettingAboutDeviceVersion = null;
    target.activitySettingAboutDeviceVersionInfo = null;
    target.activitySettingAboutWebsite = null;
  }
}
