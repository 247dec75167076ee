/*
 * Adds the required view pager to the shared bindings and clears it on unbind.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.welterex.app.R;

public class LeaderBoardActivity_ViewBinding<T extends LeaderBoardActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public LeaderBoardActivity_ViewBinding(T target, View source) {
    super(target, source);

    // afterInjection uses this pager, so binding fails early if the layout lacks it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Copied before the base clears this.target.
    T target = this.target;
    super.unbind();

    target.viewPager = null;
  }
}
