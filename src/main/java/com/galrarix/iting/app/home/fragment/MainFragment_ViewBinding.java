/*
 * Connects MainFragment's view fields to the views in an inflated layout, and later clears them.
 * The constructor looks up each view by resource id inside the given source view and stores it on
 * the target. unbind reverses this by setting all sixteen of those fields back to null. The two
 * steps are meant to run as a pair, once per binding.
 */
package com.galrarix.iting.app.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class MainFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment whose fields are filled. The constructor sets it and the first unbind call
	 * clears it, and that cleared value is how a second call is detected.
	 */
	private MainFragment target;

	/**
	 * Must run on the main thread after a layout holding all sixteen ids has been inflated into
	 * source. If an id is missing or its view is not of the requested class, the lookup throws an
	 * exception that names the field through the description string.
	 */
	@UiThread
	public MainFragment_ViewBinding(MainFragment target, View source) {
		this.target = target;

		target.activityHomeNavigationBarIv = Utils.findRequiredViewAsType(source, R.id.activity_home_navigation_bar_iv, "field 'activityHomeNavigationBarIv'", ImageView.class);
		target.activityHomeConsultIv = Utils.findRequiredViewAsType(source, R.id.activity_home_consult_iv, "field 'activityHomeConsultIv'", ImageView.class);
		target.activityHomeMicroFaceTime = Utils.findRequiredViewAsType(source, R.id.activity_home_micro_face_time, "field 'activityHomeMicroFaceTime'", TextView.class);
		target.activityHomeMicroFaceImg = Utils.findRequiredViewAsType(source, R.id.activity_home_micro_face_img, "field 'activityHomeMicroFaceImg'", ImageView.class);
		target.activityHomeMicroFaceTitle = Utils.findRequiredViewAsType(source, R.id.activity_home_micro_face_title, "field 'activityHomeMicroFaceTitle'", TextView.class);
		target.activityHomeMicroFaceAuthor = Utils.findRequiredViewAsType(source, R.id.activity_home_micro_face_author, "field 'activityHomeMicroFaceAuthor'", TextView.class);
		target.activityHomeScan = Utils.findRequiredViewAsType(source, R.id.activity_home_scan, "field 'activityHomeScan'", ImageView.class);
		target.activityHomeWatch = Utils.findRequiredViewAsType(source, R.id.activity_home_watch, "field 'activityHomeWatch'", ImageView.class);
		target.viewConnectMsgBg = Utils.findRequiredViewAsType(source, R.id.view_connect_msg_bg, "field 'viewConnectMsgBg'", ImageView.class);
		target.viewConnectMsgStatus = Utils.findRequiredViewAsType(source, R.id.view_connect_msg_status, "field 'viewConnectMsgStatus'", ImageView.class);
		target.viewConnectMsgInfo = Utils.findRequiredViewAsType(source, R.id.view_connect_msg_info, "field 'viewConnectMsgInfo'", TextView.class);
		target.activityHomeConnectView = Utils.findRequiredViewAsType(source, R.id.activity_home_connect_view, "field 'activityHomeConnectView'", LinearLayout.class);
		target.activityHomeMicroFaceRl = Utils.findRequiredViewAsType(source, R.id.activity_home_micro_face_rl, "field 'activityHomeMicroFaceRl'", RelativeLayout.class);
		target.activityHomeWatchRed = Utils.findRequiredViewAsType(source, R.id.activity_home_watch_red, "field 'activityHomeWatchRed'", ImageView.class);
		target.ivHomeGuideOne = Utils.findRequiredViewAsType(source, R.id.iv_home_guide_one, "field 'ivHomeGuideOne'", ImageView.class);
		target.ivHomeGuideTwo = Utils.findRequiredViewAsType(source, R.id.iv_home_guide_two, "field 'ivHomeGuideTwo'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is copied to a local and the field is cleared before any field is nulled. A
		// repeated call therefore finds null and throws instead of quietly doing nothing.
		MainFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Dropping each reference lets the old views be released independently of the fragment
		// instance. The fragment must not read these fields again until a new binding fills them.
		target.activityHomeNavigationBarIv = null;
		target.activityHomeConsultIv = null;
		target.activityHomeMicroFaceTime = null;
		target.activityHomeMicroFaceImg = null;
		target.activityHomeMicroFaceTitle = null;
		target.activityHomeMicroFaceAuthor = null;
		target.activityHomeScan = null;
		target.activityHomeWatch = null;
		target.viewConnectMsgBg = null;
		target.viewConnectMsgStatus = null;
		target.viewConnectMsgInfo = null;
		target.activityHomeConnectView = null;
		target.activityHomeMicroFaceRl = null;
		target.activityHomeWatchRed = null;
		target.ivHomeGuideOne = null;
		target.ivHomeGuideTwo = null;
	}
}
