/*
 * Binds a leaderboard filter dialog's monthSpinner and weekSpinner, and sends debounced cancel and
 * OK clicks to onCancelButtonClick and onOkButtonClick. All four views are required, so a layout
 * missing any of them fails during binding. unbind nulls the spinner fields, removes both
 * listeners and throws if called again.
 */
package com.welterex.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterex.app.R;

/**
 * The bound fields in LeaderBoardFilterDialogFragment must not be private, because this class
 * assigns them directly.
 */
public class LeaderBoardFilterDialogFragment_ViewBinding<T extends LeaderBoardFilterDialogFragment> implements Unbinder {
  protected T target;

  private View view2131493059;

  private View view2131493060;

  @UiThread
  public LeaderBoardFilterDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.monthSpinner = Utils.findRequiredViewAsType(source, R.id.monthSpinner, "field 'monthSpinner'", Spinner.class);
    target.weekSpinner = Utils.findRequiredViewAsType(source, R.id.weekSpinner, "field 'weekSpinner'", Spinner.class);
    // The one local view is reused for each button, and each button's reference is copied into its
    // own field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelButtonClick'");
    view2131493059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onOkButtonClick'");
    view2131493060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.monthSpinner = null;
    target.weekSpinner = null;

    view2131493059.setOnClickListener(null);
    view2131493059 = null;
    view2131493060.setOnClickListener(null);
    view2131493060 = null;

    this.target = null;
  }
}
