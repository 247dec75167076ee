/*
 * Binds the views every screen may share and wires the try-again tap to the activity. Subclasses
 * call this constructor first and then add their own views.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterex.app.R;

/**
 * Binds the optional error panel, content panel and try-again button. Any of them may be missing
 * from the layout, so each reference can be null.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener; null when the layout has no such button.
   */
  private View tryAgainButtonView;

  @UiThread
  public BaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.errorLayout = Utils.findOptionalViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    target.refreshLayout = source.findViewById(R.id.refreshLayout);
    view = source.findViewById(R.id.tryAgainButton);
    if (view != null) {
      tryAgainButtonView = view;
      // The debouncing listener ignores taps that arrive in quick succession, so a double tap
      // starts one reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTryAgainButtonClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorLayout = null;
    target.refreshLayout = null;

    if (tryAgainButtonView != null) {
      tryAgainButtonView.setOnClickListener(null);
      tryAgainButtonView = null;
    }

    // Dropping target releases the activity. Subclasses that clear their own fields copy target
    // before calling this.
    this.target = null;
  }
}
