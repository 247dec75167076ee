/*
 * Wires the settings screen's change-password and contact-us buttons into the target activity, on
 * top of the base binding. The constructor finds each required view by id, casts it to Button into
 * the target's field, keeps the raw view here, and attaches a listener that calls the matching
 * handler. unbind clears the fields and detaches both listeners.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterex.app.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> extends BaseActivity_ViewBinding<T> {
  private View changePasswordButtonView;

  private View contactUsButtonView;

  @UiThread
  public SettingsActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.changePasswordButton, "field 'changePasswordButton' and method 'onChangePasswordButtonClick'");
    target.changePasswordButton = Utils.castView(view, R.id.changePasswordButton, "field 'changePasswordButton'", Button.class);
    changePasswordButtonView = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contactUsButton, "field 'contactUsButton' and method 'onContactUsButtonClick'");
    target.contactUsButton = Utils.castView(view, R.id.contactUsButton, "field 'contactUsButton'", Button.class);
    contactUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUsButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() runs, so the clearing below uses this reference
    // whatever the base unbind does to this.target.
    T target = this.target;

    super.unbind();

    target.changePasswordButton = null;
    target.contactUsButton = null;

    // Each anonymous listener captures the target, so detaching it lets the views stop holding the
    // activity.
    changePasswordButtonView.setOnClickListener(null);
    changePasswordButtonView = null;
    contactUsButtonView.setOnClickListener(null);
    contactUsButtonView = null;

  }
}
