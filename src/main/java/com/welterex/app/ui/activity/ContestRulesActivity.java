/*
 * Shows the contest rules layout with a banner ad. On each start, the disable-ads preference
 * decides whether an ad is requested and the banner shown, or the banner is removed from the
 * layout. The action bar carries a back-arrow icon and the contest rules title.
 */
package com.welterex.app.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welterex.app.R;

public class ContestRulesActivity extends BaseActivity {

    @BindView(R.id.adView)
    AdView adView;

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_contest_rules);
    }

    @Override
    protected void afterInjection() {

    }

    @Override
    public void onStart() {
        super.onStart();

        // Checked on every start, so toggling ads elsewhere takes effect when the user returns.
        manageAdmob();
    }

    private void manageAdmob() {
        // If is not disable ads
        boolean disableAds = getPreferencesHelper().isDisableAds();
        if (!disableAds) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }


    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected String getActionTitle() {
        return this.getString(R.string.contest_rules);
    }
}
