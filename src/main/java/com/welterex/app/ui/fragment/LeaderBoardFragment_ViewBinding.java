/*
 * Adds the required leaderBoardsLV list to the base binding; super binds BaseFragment's
 * errorLayout and try-again wiring first.
 */
package com.welterex.app.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.welterex.app.R;

public class LeaderBoardFragment_ViewBinding<T extends LeaderBoardFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public LeaderBoardFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.leaderBoardsLV = Utils.findRequiredViewAsType(source, R.id.leaderBoardsLV, "field 'leaderBoardsLV'", ListView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, which sets this.target to null.
    T target = this.target;
    super.unbind();

    target.leaderBoardsLV = null;
  }
}
