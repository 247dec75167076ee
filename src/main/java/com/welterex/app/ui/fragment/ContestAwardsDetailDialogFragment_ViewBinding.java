/*
 * Wires a ContestAwardsDetailDialogFragment's views. The constructor finds the root layout and the
 * close button inside the source view, stores the layout on the target and sends close taps to
 * onCloseButtonClick. unbind undoes both steps and may run only once: a second call finds target
 * null and throws.
 */
package com.welterex.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterex.app.R;

public class ContestAwardsDetailDialogFragment_ViewBinding<T extends ContestAwardsDetailDialogFragment> implements Unbinder {
  protected T target;

  private View closeButtonView;

  @UiThread
  public ContestAwardsDetailDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClick'");
    closeButtonView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap calls onCloseButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLayout = null;

    // Removing the listener drops the anonymous class's hold on target, so the fragment is not
    // kept alive through the button.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
