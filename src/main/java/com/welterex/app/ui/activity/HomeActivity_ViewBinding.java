/*
 * Connects the home layout to HomeActivity. Each league row is both a field and a click target,
 * the count labels and the ad view are plain fields, and the four buttons are click targets only.
 * Construction runs after the shared bindings, and unbind reverses it by nulling the fields and
 * removing every listener it set.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.welterex.app.R;

/**
 * Binds the league counts, the five league rows and the four buttons of the home screen to their
 * handlers.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The row and button views are kept here only so unbind can remove their listeners; the rows are
   * also stored in the activity's fields.
   */
  private View superLeagueLayoutView;

  private View firstLeagueLayoutView;

  private View secondLeagueLayoutView;

  private View thirdLeagueLayoutView;

  private View otherLeagueLayoutView;

  private View buyCreditButtonView;

  private View leaderBoardBtnView;

  private View contestRulesBtnView;

  private View contestAwardsBtnView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    // The shared error, refresh and try-again views are bound first.
    super(target, source);

    View view;
    // Every lookup here is required: a missing id or a view of another type throws, so the layout
    // must hold all five count labels.
    target.superLeagueMatchCountTV = Utils.findRequiredViewAsType(source, R.id.superLeagueMatchCountTV, "field 'superLeagueMatchCountTV'", TextView.class);
    target.firstLeagueMatchCountTV = Utils.findRequiredViewAsType(source, R.id.firstLeagueMatchCountTV, "field 'firstLeagueMatchCountTV'", TextView.class);
    target.secondLeagueMatchCountTV = Utils.findRequiredViewAsType(source, R.id.secondLeagueMatchCountTV, "field 'secondLeagueMatchCountTV'", TextView.class);
    target.thirdLeagueMatchCountTV = Utils.findRequiredViewAsType(source, R.id.thirdLeagueMatchCountTV, "field 'thirdLeagueMatchCountTV'", TextView.class);
    target.otherLeagueMatchCountTV = Utils.findRequiredViewAsType(source, R.id.otherLeagueMatchCountTV, "field 'otherLeagueMatchCountTV'", TextView.class);
    // One lookup serves both the field and the handler, and the description names both, so an
    // error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.superLeagueLayout, "field 'superLeagueLayout' and method 'onSuperLeagueLayoutClick'");
    // castView checks that the row is a RelativeLayout before it is stored in the activity.
    target.superLeagueLayout = Utils.castView(view, R.id.superLeagueLayout, "field 'superLeagueLayout'", RelativeLayout.class);
    superLeagueLayoutView = view;
    // Debounced, so a fast double tap on a row calls its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuperLeagueLayoutClick();
      }
    });
    // Same pattern as the super league row: a field, a kept view and a debounced click.
    view = Utils.findRequiredView(source, R.id.firstLeagueLayout, "field 'firstLeagueLayout' and method 'onFirstLeagueLayoutClick'");
    target.firstLeagueLayout = Utils.castView(view, R.id.firstLeagueLayout, "field 'firstLeagueLayout'", RelativeLayout.class);
    firstLeagueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstLeagueLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.secondLeagueLayout, "field 'secondLeagueLayout' and method 'onSecondLeagueLayoutClick'");
    target.secondLeagueLayout = Utils.castView(view, R.id.secondLeagueLayout, "field 'secondLeagueLayout'", RelativeLayout.class);
    secondLeagueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondLeagueLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.thirdLeagueLayout, "field 'thirdLeagueLayout' and method 'onThirdLeagueLayoutClick'");
    target.thirdLeagueLayout = Utils.castView(view, R.id.thirdLeagueLayout, "field 'thirdLeagueLayout'", RelativeLayout.class);
    thirdLeagueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdLeagueLayoutClick();
      }
    });
    // Last of the five rows; each row reaches its own handler in HomeActivity.
    view = Utils.findRequiredView(source, R.id.otherLeagueLayout, "field 'otherLeagueLayout' and method 'onOtherLeagueLayoutClick'");
    target.otherLeagueLayout = Utils.castView(view, R.id.otherLeagueLayout, "field 'otherLeagueLayout'", RelativeLayout.class);
    otherLeagueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherLeagueLayoutClick();
      }
    });
    // The ad view is a field only, with no click handler.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // The buttons from here on have handlers but no activity fields, so only the kept views refer
    // to them.
    view = Utils.findRequiredView(source, R.id.buyCreditButton, "method 'onBuyCreditButtonClick'");
    buyCreditButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyCreditButtonClick();
      }
    });
    // The leaderboard, rules and awards buttons follow the same handler-only pattern as buy
    // credit.
    view = Utils.findRequiredView(source, R.id.leaderBoardBtn, "method 'onLeaderBoardButtonClick'");
    leaderBoardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaderBoardButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contestRulesBtn, "method 'onContestRulesButtonClick'");
    contestRulesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContestRulesButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contestAwardsBtn, "method 'onContestAwardsButtonClick'");
    contestAwardsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContestAwardsButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind, which clears this.target and would leave no way to reach the
    // activity's fields.
    T target = this.target;
    super.unbind();

    // Nulling each field drops the activity's references to the views of its destroyed layout.
    target.superLeagueMatchCountTV = null;
    target.firstLeagueMatchCountTV = null;
    target.secondLeagueMatchCountTV = null;
    target.thirdLeagueMatchCountTV = null;
    target.otherLeagueMatchCountTV = null;
    target.superLeagueLayout = null;
    target.firstLeagueLayout = null;
    target.secondLeagueLayout = null;
    target.thirdLeagueLayout = null;
    target.otherLeagueLayout = null;
    target.adView = null;

    // No null checks are needed: the constructor set every kept view or threw.
    superLeagueLayoutView.setOnClickListener(null);
    superLeagueLayoutView = null;
    firstLeagueLayoutView.setOnClickListener(null);
    firstLeagueLayoutView = null;
    secondLeagueLayoutView.setOnClickListener(null);
    secondLeagueLayoutView = null;
    thirdLeagueLayoutView.setOnClickListener(null);
    thirdLeagueLayoutView = null;
    otherLeagueLayoutView.setOnClickListener(null);
    otherLeagueLayoutView = null;
    buyCreditButtonView.setOnClickListener(null);
    buyCreditButtonView = null;
    leaderBoardBtnView.setOnClickListener(null);
    leaderBoardBtnView = null;
    contestRulesBtnView.setOnClickListener(null);
    contestRulesBtnView = null;
    contestAwardsBtnView.setOnClickListener(null);
    // After this the binding holds no views, and the base throws if unbind runs a second time.
    contestAwardsBtnView = null;
  }
}
