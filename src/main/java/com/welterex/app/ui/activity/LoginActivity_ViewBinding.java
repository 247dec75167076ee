/*
 * Connects LoginActivity to its layout. The constructor looks up each required view in the source,
 * assigns the four field views on the target, and attaches click listeners that call the matching
 * handler. The view fields below keep the clicked views, so unbind can detach their listeners and
 * drop every reference, both on the target and in this object. The layout must contain all six
 * ids, because the required lookups fail when one is missing.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterex.app.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131493021;

  private View view2131493022;

  private View view2131493023;

  private View view2131493024;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The login button is both a field and a click target, so it is found once and cast. The plain
    // fields use the typed lookup instead.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onLoginButtonClick'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    view2131493021 = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a double tap does
    // not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
    target.loginWithFbTV = Utils.findRequiredViewAsType(source, R.id.loginWithFbTV, "field 'loginWithFbTV'", TextView.class);
    target.usernameED = Utils.findRequiredViewAsType(source, R.id.usernameED, "field 'usernameED'", EditText.class);
    target.passwordED = Utils.findRequiredViewAsType(source, R.id.passwordED, "field 'passwordED'", EditText.class);
    view = Utils.findRequiredView(source, R.id.createAccountTV, "method 'onCreateAccountTVClick'");
    view2131493022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountTVClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotMyPasswordTV, "method 'onForgotMyPasswordTVClick'");
    view2131493023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotMyPasswordTVClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginWithFbButton, "method 'onLoginWithFbButtonClick'");
    view2131493024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithFbButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind runs, so it is still at hand for clearing
    // the fields below.
    T target = this.target;
    super.unbind();

    target.loginButton = null;
    target.loginWithFbTV = null;
    target.usernameED = null;
    target.passwordED = null;

    // Removing each listener breaks the link from the view back to the target. Nulling the stored
    // view then releases it.
    view2131493021.setOnClickListener(null);
    view2131493021 = null;
    view2131493022.setOnClickListener(null);
    view2131493022 = null;
    view2131493023.setOnClickListener(null);
    view2131493023 = null;
    view2131493024.setOnClickListener(null);
    view2131493024 = null;
  }
}
