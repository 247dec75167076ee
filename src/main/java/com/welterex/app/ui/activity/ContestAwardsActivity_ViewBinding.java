/*
 * Connects ContestAwardsActivity to its inflated views. The constructor looks up the ad view and
 * the three award buttons in source, stores the ad view on the activity, and attaches click
 * listeners that call the matching activity method. Each lookup throws if the id is missing, and
 * the quoted text names the field or method in that message. unbind reverses this: it clears the
 * activity field and detaches every listener, so the views no longer reach the activity.
 */
package com.welterex.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.welterex.app.R;

public class ContestAwardsActivity_ViewBinding<T extends ContestAwardsActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can detach the click listeners from the same three views later.
     */
    private View view2131492985;
    private View view2131492986;
    private View view2131492987;

    @UiThread
    public ContestAwardsActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.weeklyAwards, "method 'onWeeklyAwardsButtonClick'");
        view2131492985 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not open two dialogs at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeeklyAwardsButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.monthlyAwards, "method 'onMonthlyAwardsButtonClick'");
        view2131492986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMonthlyAwardsButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.seasonlyAwards, "method 'onSeasonalAwardsButtonClick'");
        view2131492987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeasonalAwardsButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before super.unbind(), so the activity's field can still be
        // cleared afterwards.
        T target = this.target;

        super.unbind();

        target.adView = null;

        view2131492985.setOnClickListener(null);
        view2131492985 = null;
        view2131492986.setOnClickListener(null);
        view2131492986 = null;
        view2131492987.setOnClickListener(null);
        view2131492987 = null;
    }
}
