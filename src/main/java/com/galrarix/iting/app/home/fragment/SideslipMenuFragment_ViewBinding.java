/*
 * Fills the twelve view fields of SideslipMenuFragment from an inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns the result to the
 * fragment. unbind nulls the same fields once and refuses a second call.
 */
package com.galrarix.iting.app.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fivehundredpx.android.blur.BlurringView;
import com.galrarix.iting.R;
import com.galrarix.lib.base.view.CircleImageView;

public class SideslipMenuFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and reset to null by unbind, which is how a repeated unbind is
	 * detected.
	 */
	private SideslipMenuFragment target;

	/**
	 * Runs on the main thread against the fragment's inflated layout, which must hold all twelve
	 * ids. If an id is missing or its view has the wrong class, the lookup throws an exception
	 * carrying the field description.
	 */
	@UiThread
	public SideslipMenuFragment_ViewBinding(SideslipMenuFragment target, View source) {
		this.target = target;

		// The top view is kept as a plain View, so it is looked up without a type check. Lookup
		// order does not matter, since each field is assigned independently.
		target.includeTopView = Utils.findRequiredView(source, R.id.include_top_view, "field 'includeTopView'");
		target.activitySideslipCancle = Utils.findRequiredViewAsType(source, R.id.activity_sideslip_cancle, "field 'activitySideslipCancle'", ImageView.class);
		target.activitySideslipName = Utils.findRequiredViewAsType(source, R.id.activity_sideslip_name, "field 'activitySideslipName'", TextView.class);
		target.activitySideslipSignature = Utils.findRequiredViewAsType(source, R.id.activity_sideslip_signature, "field 'activitySideslipSignature'", TextView.class);
		target.activitySideslipSignatureHead = Utils.findRequiredViewAsType(source, R.id.activity_sideslip_signature_head, "field 'activitySideslipSignatureHead'", CircleImageView.class);
		target.activitySideslipHealthSports = Utils.findRequiredViewAsType(source, R.id.activity_sideslip_health_sports, "field 'activitySideslipHealthSports'", TextView.class);
		target.activitySideslipEverydayRemind = Utils.findRequiredViewAsType(source, R.id.activity_sideslip_everyday_remind, "field 'activitySideslipEverydayRemind'", TextView.class);
		target.activitySideslipPrivateSurface = Utils.findRequiredViewAsType(source, R.id.activity_sideslip_private_surface, "field 'activitySideslipPrivateSurface'", TextView.class);
		target.activitySideslipTimeManual = Utils.findRequiredViewAsType(source, R.id.activity_sideslip_time_manual, "field 'activitySideslipTimeManual'", TextView.class);
		target.activitySideslipMySetting = Utils.findRequiredViewAsType(source, R.id.activity_sideslip_my_setting, "field 'activitySideslipMySetting'", TextView.class);
		target.activitySideslipNameRl = Utils.findRequiredViewAsType(source, R.id.activity_sideslip_name_rl, "field 'activitySideslipNameRl'", RelativeLayout.class);
		target.fragmentSideslipMenuBg = Utils.findRequiredViewAsType(source, R.id.fragment_sideslip_menu_bg, "field 'fragmentSideslipMenuBg'", BlurringView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Clearing this.target before the fields means a second unbind call throws
		// IllegalStateException rather than nulling an already cleared fragment again.
		SideslipMenuFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the fragment's view fields are all null, so nothing in the fragment may use
		// them until a new binding fills them.
		target.includeTopView = null;
		target.activitySideslipCancle = null;
		target.activitySideslipName = null;
		target.activitySideslipSignature = null;
		target.activitySideslipSignatureHead = null;
		target.activitySideslipHealthSports = null;
		target.activitySideslipEverydayRemind = null;
		target.activitySideslipPrivateSurface = null;
		target.activitySideslipTimeManual = null;
		target.activitySideslipMySetting = null;
		target.activitySideslipNameRl = null;
		target.fragmentSideslipMenuBg = null;
	}
}
