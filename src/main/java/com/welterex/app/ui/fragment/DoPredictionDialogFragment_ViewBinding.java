/*
 * Connects the prediction dialog to its layout. Both score spinners and both buttons are required,
 * and cancel and OK clicks pass through debouncing listeners to onCancelButtonClick and
 * onOkButtonClick. unbind clears the spinner fields and the listeners, and it may run only once.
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

public class DoPredictionDialogFragment_ViewBinding<T extends DoPredictionDialogFragment> implements Unbinder {
  protected T target;

  private View view2131493059;

  private View view2131493060;

  @UiThread
  public DoPredictionDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The spinners are assigned here, before DoPredictionDialogFragment's onCreateView sets them
    // up, since that method binds first.
    target.hostScoreSpinner = Utils.findRequiredViewAsType(source, R.id.hostScoreSpinner, "field 'hostScoreSpinner'", Spinner.class);
    target.guestScoreSpinner = Utils.findRequiredViewAsType(source, R.id.guestScoreSpinner, "field 'guestScoreSpinner'", Spinner.class);
    // The quoted method name appears in the error raised when the view is missing.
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
    // Guards against a second unbind, which would otherwise reach the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hostScoreSpinner = null;
    target.guestScoreSpinner = null;

    // Clearing the listener makes the view drop the closure that captures target.
    view2131493059.setOnClickListener(null);
    view2131493059 = null;
    view2131493060.setOnClickListener(null);
    view2131493060 = null;

    this.target = null;
  }
}
