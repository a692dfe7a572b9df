/*
 * Binds a title-tab holder's TextView and its underline View by id, and sets both back to null on
 * unbind. unbind may run only once per binding.
 */
package com.galrarix.iting.app.healthsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class HealthSportTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthSportTitleAdapter.ViewHolder target;

  @UiThread
  public HealthSportTitleAdapter$ViewHolder_ViewBinding(HealthSportTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adapterSportTitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_sport_title_tv, "field 'adapterSportTitleTv'", TextView.class);
    // The line is fetched as a plain View, so only its presence is required, not a particular view
    // class.
    target.adapterSportTitleLine = Utils.findRequiredView(source, R.id.adapter_sport_title_line, "field 'adapterSportTitleLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSportTitleAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterSportTitleTv = null;
    target.adapterSportTitleLine = null;
  }
}
