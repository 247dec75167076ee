/*
 * Shows the contest awards screen: three buttons each open the same details dialog, passing
 * weekly, monthly or seasonal as the award type. A banner ad is shown or hidden on every start,
 * according to the user's disable-ads preference. The layout is set in onCreateFinished, the view
 * binding fills the bound field, and the back arrow in the action bar closes the screen.
 */
package com.welterex.app.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welterex.app.R;
import com.welterex.app.ui.fragment.ContestAwardsDetailDialogFragment;
import com.welterex.app.vo.AwardType;

public class ContestAwardsActivity extends BaseActivity {

    @BindView(R.id.adView)
    AdView adView;

    @OnClick(R.id.weeklyAwards)
    public void onWeeklyAwardsButtonClick() {
        ContestAwardsDetailDialogFragment contestAwardsDetailDialogFragment = ContestAwardsDetailDialogFragment.newInstance(AwardType.WEEKLY);
        // All three buttons use the fragment's simple class name as the tag, so each dialog is
        // added under the same tag whatever award type it shows.
        contestAwardsDetailDialogFragment.show(getSupportFragmentManager(), ContestAwardsDetailDialogFragment.class.getSimpleName());
    }

    @OnClick(R.id.monthlyAwards)
    public void onMonthlyAwardsButtonClick() {
        ContestAwardsDetailDialogFragment contestAwardsDetailDialogFragment = ContestAwardsDetailDialogFragment.newInstance(AwardType.MONTHLY);
        contestAwardsDetailDialogFragment.show(getSupportFragmentManager(), ContestAwardsDetailDialogFragment.class.getSimpleName());
    }

    @OnClick(R.id.seasonlyAwards)
    public void onSeasonalAwardsButtonClick() {
        ContestAwardsDetailDialogFragment contestAwardsDetailDialogFragment = ContestAwardsDetailDialogFragment.newInstance(AwardType.SEASONAL);
        contestAwardsDetailDialogFragment.show(getSupportFragmentManager(), ContestAwardsDetailDialogFragment.class.getSimpleName());
    }

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_contest_awards);
    }

    @Override
    protected void afterInjection() {

    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, not once at creation, so a change to the disable-ads preference
        // made elsewhere applies when the user comes back here.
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
            // GONE rather than INVISIBLE, so the banner takes no room in the layout, and no ad
            // request is made on this path.
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getActionTitle() {
        return this.getString(R.string.contest_awards);
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

}
