/*
 * Wires the four purchase buttons to their click handlers on top of the shared bindings, and
 * removes those listeners on unbind.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterex.app.R;

public class BuyCreditActivity_ViewBinding<T extends BuyCreditActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each button view is kept only so unbind can remove its listener.
   */
  private View credit20ButtonView;

  private View credit50ButtonView;

  private View disableAdsButtonView;

  private View credit30WithDisableAdsButtonView;

  @UiThread
  public BuyCreditActivity_ViewBinding(final T target, View source) {
    // The base binds the shared views first; this constructor adds the purchase buttons.
    super(target, source);

    View view;
    // findRequiredView throws when the layout lacks the id, naming the handler in its message, so
    // all four buttons must exist in activity_buy_credit.
    view = Utils.findRequiredView(source, R.id.credit20Button, "method 'onCredit20ButtonClick'");
    credit20ButtonView = view;
    // Debounced, so a quick double tap starts one purchase flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit20ButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit50Button, "method 'onCredit50ButtonClick'");
    credit50ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit50ButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.disableAdsButton, "method 'onDisableAdsButtonClick'");
    disableAdsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisableAdsButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit30WithDisableAdsButton, "method 'onCredit30WithDisableAdsButtonClick'");
    credit30WithDisableAdsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit30WithDisableAdsButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // No activity field is cleared here, so target need not be copied before the base clears it.
    super.unbind();

    // Every kept view is non-null after construction, so the listeners are removed without checks.
    credit20ButtonView.setOnClickListener(null);
    credit20ButtonView = null;
    credit50ButtonView.setOnClickListener(null);
    credit50ButtonView = null;
    disableAdsButtonView.setOnClickListener(null);
    disableAdsButtonView = null;
    credit30WithDisableAdsButtonView.setOnClickListener(null);
    credit30WithDisableAdsButtonView = null;
  }
}
