/*
 * Connects RegisterActivity to its layout. It finds the create button and the four text fields and
 * assigns them to the target. It also wires the create button and the agreement link to their
 * click handlers through debouncing listeners. The two view fields remember the clicked views, so
 * unbind can clear their listeners and null every target field; the activity must not touch those
 * views afterwards.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterex.app.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131493028;

  private View view2131493027;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The create button is found once and then used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.createAccountButton, "field 'createAccountButton' and method 'onCreateAccountButtonClick'");
    target.createAccountButton = Utils.castView(view, R.id.createAccountButton, "field 'createAccountButton'", Button.class);
    view2131493028 = view;
    // The debouncing listener ignores clicks that come too close together, so one tap sends only
    // one register request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountButtonClick();
      }
    });
    target.nameED = Utils.findRequiredViewAsType(source, R.id.nameED, "field 'nameED'", EditText.class);
    target.usernameED = Utils.findRequiredViewAsType(source, R.id.usernameED, "field 'usernameED'", EditText.class);
    target.emailED = Utils.findRequiredViewAsType(source, R.id.emailED, "field 'emailED'", EditText.class);
    target.passwordED = Utils.findRequiredViewAsType(source, R.id.passwordED, "field 'passwordED'", EditText.class);
    view = Utils.findRequiredView(source, R.id.userAgreementTV, "method 'onUserAgreementTVClick'");
    view2131493027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAgreementTVClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local before the base unbind runs, so the fields below can still be
    // cleared.
    T target = this.target;
    super.unbind();

    target.createAccountButton = null;
    target.nameED = null;
    target.usernameED = null;
    target.emailED = null;
    target.passwordED = null;

    view2131493028.setOnClickListener(null);
    view2131493028 = null;
    view2131493027.setOnClickListener(null);
    view2131493027 = null;
  }
}
