/*
 * Fills the four text views of a leaderboard row holder from an inflated row, and clears them
 * again on unbind.
 */
package com.welterex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welterex.app.R;

public class LeaderBoardUserListAdapter$ViewHolder_ViewBinding<T extends LeaderBoardUserListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LeaderBoardUserListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the error message
    // names the field.
    target.rankTV = Utils.findRequiredViewAsType(source, R.id.rankTV, "field 'rankTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.totalPredictionTV = Utils.findRequiredViewAsType(source, R.id.totalPredictionTV, "field 'totalPredictionTV'", TextView.class);
    target.yourOrderTV = Utils.findRequiredViewAsType(source, R.id.yourOrderTV, "field 'yourOrderTV'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is refused, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rankTV = null;
    target.nameTV = null;
    target.totalPredictionTV = null;
    target.yourOrderTV = null;

    // Dropping the target reference marks this binding as cleared and releases the holder.
    this.target = null;
  }
}
