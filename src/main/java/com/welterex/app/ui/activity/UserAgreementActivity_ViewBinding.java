/*
 * Adds the required web view to the shared bindings and clears it on unbind.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.welterex.app.R;

public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public UserAgreementActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws when the layout has no view with this id or when that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}
