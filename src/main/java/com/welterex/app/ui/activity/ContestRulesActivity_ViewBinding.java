/*
 * Adds the required ad view to the shared bindings and clears it on unbind.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.welterex.app.R;

public class ContestRulesActivity_ViewBinding<T extends ContestRulesActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ContestRulesActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A missing view, or one that is not an AdView, makes binding throw.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    // Copied first, because the base unbind clears this.target.
    T target = this.target;
    super.unbind();

    target.adView = null;
  }
}
