/*
 * Binds the buttons of TestChooseDialogActivity by id and routes each click to onViewClicked. The
 * constructor repeats one pattern for each id: find the view, cast it into the activity's field,
 * keep it locally and attach a debounced listener. The photo-filter id only gets the listener.
 * unbind reverses this by nulling the activity's fields and removing each listener, and it may run
 * only once.
 */
package com.galrarix.iting.app.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrarix.iting.R;

public class TestChooseDialogActivity_ViewBinding implements Unbinder {
  private TestChooseDialogActivity target;

  /**
   * Local references let unbind detach the listeners after the activity's fields have been nulled.
   */
  private View testChooseDialogDateNoneView;
  private View testChooseDialogDateBirthView;
  private View testChooseDialogDateBeforeView;
  private View testChooseDialogDateAfterView;
  private View testChooseDialogTimeView;
  private View testChooseDialogWeightView;
  private View testChooseDialogHighView;
  private View testChooseDialogTypeView;
  /**
   * The only reference to the photo-filter view, since the activity has no field for it.
   */
  private View testChoosePhotoFilterView;
  @UiThread
  public TestChooseDialogActivity_ViewBinding(TestChooseDialogActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestChooseDialogActivity_ViewBinding(final TestChooseDialogActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is missing; castView below fails if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.test_choose_dialog_date_none, "field 'testChooseDialogDateNone' and method 'onViewClicked'");
    target.testChooseDialogDateNone = Utils.castView(view, R.id.test_choose_dialog_date_none, "field 'testChooseDialogDateNone'", Button.class);
    testChooseDialogDateNoneView = view;
    // The debounced listener ignores clicks that arrive before it re-enables itself on the main
    // thread, and otherwise forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked switches on this view's id; for this button it sends the stop broadcast.
        target.onViewClicked(clicked);
      }
    });
    // Same steps for the button that sends the pause broadcast.
    view = Utils.findRequiredView(source, R.id.test_choose_dialog_date_birth, "field 'testChooseDialogDateBirth' and method 'onViewClicked'");
    target.testChooseDialogDateBirth = Utils.castView(view, R.id.test_choose_dialog_date_birth, "field 'testChooseDialogDateBirth'", Button.class);
    testChooseDialogDateBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Button that opens the plan date-time picker.
    view = Utils.findRequiredView(source, R.id.test_choose_dialog_date_before, "field 'testChooseDialogDateBefore' and method 'onViewClicked'");
    target.testChooseDialogDateBefore = Utils.castView(view, R.id.test_choose_dialog_date_before, "field 'testChooseDialogDateBefore'", Button.class);
    testChooseDialogDateBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Button that opens the date picker.
    view = Utils.findRequiredView(source, R.id.test_choose_dialog_date_after, "field 'testChooseDialogDateAfter' and method 'onViewClicked'");
    target.testChooseDialogDateAfter = Utils.castView(view, R.id.test_choose_dialog_date_after, "field 'testChooseDialogDateAfter'", Button.class);
    testChooseDialogDateAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Button that lowers the volume through PlayMusicUtil.
    view = Utils.findRequiredView(source, R.id.test_choose_dialog_time, "field 'testChooseDialogTime' and method 'onViewClicked'");
    target.testChooseDialogTime = Utils.castView(view, R.id.test_choose_dialog_time, "field 'testChooseDialogTime'", Button.class);
    testChooseDialogTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Button that raises the volume through PlayMusicUtil.
    view = Utils.findRequiredView(source, R.id.test_choose_dialog_weight, "field 'testChooseDialogWeight' and method 'onViewClicked'");
    target.testChooseDialogWeight = Utils.castView(view, R.id.test_choose_dialog_weight, "field 'testChooseDialogWeight'", Button.class);
    testChooseDialogWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Button that opens the list picker with labels 30 to 249.
    view = Utils.findRequiredView(source, R.id.test_choose_dialog_high, "field 'testChooseDialogHigh' and method 'onViewClicked'");
    target.testChooseDialogHigh = Utils.castView(view, R.id.test_choose_dialog_high, "field 'testChooseDialogHigh'", Button.class);
    testChooseDialogHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Button that opens the date-time picker.
    view = Utils.findRequiredView(source, R.id.test_choose_dialog_type, "field 'testChooseDialogType' and method 'onViewClicked'");
    target.testChooseDialogType = Utils.castView(view, R.id.test_choose_dialog_type, "field 'testChooseDialogType'", Button.class);
    testChooseDialogTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // There is no field to fill, so there is no cast, and the description names only the method.
    view = Utils.findRequiredView(source, R.id.test_choose_photo_filter, "method 'onViewClicked'");
    testChoosePhotoFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestChooseDialogActivity target = this.target;
    // target is nulled before anything else, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its buttons.
    target.testChooseDialogDateNone = null;
    target.testChooseDialogDateBirth = null;
    target.testChooseDialogDateBefore = null;
    target.testChooseDialogDateAfter = null;
    target.testChooseDialogTime = null;
    target.testChooseDialogWeight = null;
    target.testChooseDialogHigh = null;
    target.testChooseDialogType = null;

    // Each listener holds the activity, so removing it and nulling the view ends that link.
    testChooseDialogDateNoneView.setOnClickListener(null);
    testChooseDialogDateNoneView = null;
    testChooseDialogDateBirthView.setOnClickListener(null);
    testChooseDialogDateBirthView = null;
    testChooseDialogDateBeforeView.setOnClickListener(null);
    testChooseDialogDateBeforeView = null;
    testChooseDialogDateAfterView.setOnClickListener(null);
    testChooseDialogDateAfterView = null;
    testChooseDialogTimeView.setOnClickListener(null);
    testChooseDialogTimeView = null;
    testChooseDialogWeightView.setOnClickListener(null);
    testChooseDialogWeightView = null;
    testChooseDialogHighView.setOnClickListener(null);
    testChooseDialogHighView = null;
    testChooseDialogTypeView.setOnClickListener(null);
    testChooseDialogTypeView = null;
    // The photo-filter view is detached last, even though the activity never stored it.
    testChoosePhotoFilterView.setOnClickListener(null);
    testChoosePhotoFilterView = null;
  }
}
