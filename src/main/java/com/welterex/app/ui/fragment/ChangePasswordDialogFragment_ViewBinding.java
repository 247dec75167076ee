/*
 * Wires a password dialog's views to its fragment. passwordED and both buttons are required, and
 * the cancel and OK buttons pass clicks to onCancelButtonClick and onOkButtonClick through
 * debouncing listeners. unbind removes the listeners and nulls every held reference, so it may run
 * only once.
 */
package com.welterex.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterex.app.R;

public class ChangePasswordDialogFragment_ViewBinding<T extends ChangePasswordDialogFragment> implements Unbinder {
  protected T target;

  private View view2131493059;

  private View view2131493060;

  @UiThread
  public ChangePasswordDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that names this field when the view is missing or has
    // another type.
    target.passwordED = Utils.findRequiredViewAsType(source, R.id.passwordED, "field 'passwordED'", EditText.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passwordED = null;

    // Removing each listener makes the view drop the anonymous listener, which captures target.
    view2131493059.setOnClickListener(null);
    view2131493059 = null;
    view2131493060.setOnClickListener(null);
    view2131493060 = null;

    this.target = null;
  }
}
