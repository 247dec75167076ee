/*
 * Binds BaseFragment's views to it: the optional errorLayout and, if the layout has one, a
 * tryAgainButton whose clicks call onTryAgainButtonClick. unbind undoes all of this and may run
 * only once.
 */
package com.welterex.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterex.app.R;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  private View view2131492875;

  @UiThread
  public BaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.errorLayout = Utils.findOptionalViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    // This is a plain lookup, not a required one, so a layout without tryAgainButton gets no
    // listener and view2131492875 stays null.
    view = source.findViewById(R.id.tryAgainButton);
    if (view != null) {
      view2131492875 = view;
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
    // After a first unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorLayout = null;

    if (view2131492875 != null) {
      view2131492875.setOnClickListener(null);
      view2131492875 = null;
    }

    this.target = null;
  }
}
