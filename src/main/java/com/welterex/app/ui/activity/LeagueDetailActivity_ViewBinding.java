/*
 * Connects LeagueDetailActivity's four view fields and its buy-credit and send handlers to views
 * found under the given source view, and undoes this in unbind. The constructor looks up each
 * required view by id and casts it to the field's type. It wraps each button click in a
 * DebouncingOnClickListener that calls the activity's method. The two button views are kept in
 * fields so unbind can remove their listeners after clearing the activity's view fields.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.welterex.app.R;

public class LeagueDetailActivity_ViewBinding<T extends LeagueDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Buy-credit button, kept so unbind can remove its click listener.
   */
  private View view2131493006;

  /**
   * Send button, kept so unbind can remove its click listener.
   */
  private View view2131492989;

  @UiThread
  public LeagueDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.creditDetailTV = Utils.findRequiredViewAsType(source, R.id.creditDetailTV, "field 'creditDetailTV'", TextView.class);
    target.matchesLV = Utils.findRequiredViewAsType(source, R.id.matchesLV, "field 'matchesLV'", ListView.class);
    view = Utils.findRequiredView(source, R.id.buyCreditButton, "method 'onBuyCreditButtonClick'");
    view2131493006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyCreditButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendButton, "method 'onSendButtonClick'");
    view2131492989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind runs, so the view fields below can still be cleared on
    // the activity.
    T target = this.target;
    super.unbind();

    target.contentLayout = null;
    target.adView = null;
    target.creditDetailTV = null;
    target.matchesLV = null;

    view2131493006.setOnClickListener(null);
    view2131493006 = null;
    view2131492989.setOnClickListener(null);
    view2131492989 = null;
  }
}
