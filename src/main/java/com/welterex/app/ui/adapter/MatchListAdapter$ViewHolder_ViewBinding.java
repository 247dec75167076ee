/*
 * Fills the six text views of a match row holder from an inflated row, namely the date, both
 * teams, both scores and the result, and clears them on unbind. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.welterex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welterex.app.R;

public class MatchListAdapter$ViewHolder_ViewBinding<T extends MatchListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MatchListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the error message
    // names the field it was meant for.
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.hostTV = Utils.findRequiredViewAsType(source, R.id.hostTV, "field 'hostTV'", TextView.class);
    target.hostScoreTV = Utils.findRequiredViewAsType(source, R.id.hostScoreTV, "field 'hostScoreTV'", TextView.class);
    target.guestTV = Utils.findRequiredViewAsType(source, R.id.guestTV, "field 'guestTV'", TextView.class);
    target.guestScoreTV = Utils.findRequiredViewAsType(source, R.id.guestScoreTV, "field 'guestScoreTV'", TextView.class);
    target.resultTV = Utils.findRequiredViewAsType(source, R.id.resultTV, "field 'resultTV'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.dateTV = null;
    target.hostTV = null;
    target.hostScoreTV = null;
    target.guestTV = null;
    target.guestScoreTV = null;
    target.resultTV = null;

    // Clearing the target is what makes a later unbind call fail on the check above.
    this.target = null;
  }
}
