/*
 * Drives the main screen: five league tiles show each league's match count, and buttons lead to
 * buying credit, the leader board, contest rules and contest awards. Counts arrive from one GET
 * request; fillCounts writes each tile's text and stores the count as the tile's tag. The tile's
 * click handler reads that tag back to open the league detail or to warn that the league is empty.
 * Setup offers any push message from the launch intent, zeroes the counts and initializes the ads
 * SDK, and each start shows or hides the banner. The left action icon opens settings; the right
 * one confirms, then logs out.
 */
package com.welterex.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.welterex.app.R;
import com.welterex.app.http.BaseResponse;
import com.welterex.app.http.BaseResponseHandler;
import com.welterex.app.http.HttpClient;
import com.welterex.app.util.Constants;
import com.welterex.app.util.DialogUtil;
import com.welterex.app.util.MyLog;
import com.welterex.app.util.Utils;
import com.welterex.app.vo.LeagueType;
import com.welterex.app.vo.Push;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    /**
     * Text lines under the league tiles, filled by fillCounts with either a match count or the
     * no-match message.
     */
    @BindView(R.id.superLeagueMatchCountTV)
    TextView superLeagueMatchCountTV;

    @BindView(R.id.firstLeagueMatchCountTV)
    TextView firstLeagueMatchCountTV;

    @BindView(R.id.secondLeagueMatchCountTV)
    TextView secondLeagueMatchCountTV;

    @BindView(R.id.thirdLeagueMatchCountTV)
    TextView thirdLeagueMatchCountTV;

    @BindView(R.id.otherLeagueMatchCountTV)
    TextView otherLeagueMatchCountTV;

    /**
     * The league tiles; each one's tag holds its latest match count as an Integer, set in
     * fillCounts and read by its click handler.
     */
    @BindView(R.id.firstLeagueLayout)
    RelativeLayout firstLeagueLayout;

    @BindView(R.id.secondLeagueLayout)
    RelativeLayout secondLeagueLayout;

    @BindView(R.id.thirdLeagueLayout)
    RelativeLayout thirdLeagueLayout;

    @BindView(R.id.otherLeagueLayout)
    RelativeLayout otherLeagueLayout;

    @BindView(R.id.superLeagueLayout)
    RelativeLayout superLeagueLayout;

    @BindView(R.id.adView)
    AdView adView;

    @OnClick(R.id.buyCreditButton)
    public void onBuyCreditButtonClick() {
        getNavigationHelper().navigateToBuyCredit(this);
    }

    @OnClick(R.id.leaderBoardBtn)
    public void onLeaderBoardButtonClick() {
        getNavigationHelper().navigateToLeaderBoard(this);
    }

    @OnClick(R.id.contestRulesBtn)
    public void onContestRulesButtonClick() {
        getNavigationHelper().navigateToContestRules(this);
    }

    @OnClick(R.id.contestAwardsBtn)
    public void onContestAwardsButtonClick() {
        getNavigationHelper().navigateToContestAwards(this);
    }

    @OnClick(R.id.superLeagueLayout)
    public void onSuperLeagueLayoutClick() {
        // Unboxes the Integer stored by fillCounts. For example, a count of 3 opens the super
        // league detail, while 0 shows the no-matches warning.
        int matchCount = (int) superLeagueLayout.getTag();
        if (matchCount > 0) {
            getNavigationHelper().navigateToLeagueDetail(this, LeagueType.SUPER_LEAGUE);
        } else {
            DialogUtil.showSweetAlertDialog(HomeActivity.this, getString(R.string.no_matches), getString(R.string.no_matches_found_for_this_league), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        }
    }

    @OnClick(R.id.firstLeagueLayout)
    public void onFirstLeagueLayoutClick() {
        // Same check as the super league tile, keyed to the first league tile's own tag.
        int matchCount = (int) firstLeagueLayout.getTag();
        if (matchCount > 0) {
            getNavigationHelper().navigateToLeagueDetail(this, LeagueType.FIRST_LEAGUE);
        } else {
            DialogUtil.showSweetAlertDialog(HomeActivity.this, getString(R.string.no_matches), getString(R.string.no_matches_found_for_this_league), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        }
    }

    @OnClick(R.id.secondLeagueLayout)
    public void onSecondLeagueLayoutClick() {
        int matchCount = (int) secondLeagueLayout.getTag();
        if (matchCount > 0) {
            getNavigationHelper().navigateToLeagueDetail(this, LeagueType.SECOND_LEAGUE);
        } else {
            DialogUtil.showSweetAlertDialog(HomeActivity.this, getString(R.string.no_matches), getString(R.string.no_matches_found_for_this_league), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        }
    }

    @OnClick(R.id.thirdLeagueLayout)
    public void onThirdLeagueLayoutClick() {
        int matchCount = (int) thirdLeagueLayout.getTag();
        if (matchCount > 0) {
            getNavigationHelper().navigateToLeagueDetail(this, LeagueType.THIRD_LEAGUE);
        } else {
            DialogUtil.showSweetAlertDialog(HomeActivity.this, getString(R.string.no_matches), getString(R.string.no_matches_found_for_this_league), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        }
    }

    @OnClick(R.id.otherLeagueLayout)
    public void onOtherLeagueLayoutClick() {
        int matchCount = (int) otherLeagueLayout.getTag();
        if (matchCount > 0) {
            getNavigationHelper().navigateToLeagueDetail(this, LeagueType.OTHER_LEAGUE);
        } else {
            DialogUtil.showSweetAlertDialog(HomeActivity.this, getString(R.string.no_matches), getString(R.string.no_matches_found_for_this_league), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        }
    }

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void afterInjection() {
        // Offers any push message carried by the launching intent before the counts and ads are
        // set up.
        checkPush();

        // Until a reply fills them, every league counts no matches, so a tap on a tile warns.
        fillCounts(new JSONObject());

        // Initialized with the application context, so the SDK is not bound to this activity's
        // lifetime; the banner itself is requested later in manageAdmob.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Repeated on every start, so the disable-ads preference is read again whenever the screen
        // returns to the foreground.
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

    private void checkPush() {
        final Push push = getIntent().getParcelableExtra(Constants.EXTRA_PUSH);
        // A push without a URL shows nothing at all, since the dialog's only action is opening
        // that URL.
        if (push != null && !TextUtils.isEmpty(push.getUrl())) {
            DialogUtil.showYesNoSweetAlertDialog(HomeActivity.this, push.getTitle(), push.getContent(), getString(R.string.go_web_site), getString(R.string.close),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Dismisses before opening the browser, so the dialog is not left over
                            // the home screen when the user comes back.
                            sDialog.dismiss();
                            Utils.openWebBrowserIntent(HomeActivity.this, push.getUrl());
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    }, SweetAlertDialog.SUCCESS_TYPE);
        }
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_settings;
    }

    @Override
    protected int actionRightMenuDrawable() {
        return R.drawable.ic_exit;
    }

    @Override
    protected int actionCenterDrawable() {
        return R.drawable.img_app_logo;
    }

    @Override
    protected boolean isLoadDataEnabledWhenCreate() {
        return true;
    }

    @Override
    protected void onRightButtonClick() {
        showExitDialog();
    }

    @Override
    protected void onLeftButtonClick() {
        getNavigationHelper().navigateToSettings(HomeActivity.this);
    }

    @Override
    public void loadDataFromServer() {
        // Both containers are hidden while loading; success shows refreshLayout again, and an
        // error shows errorLayout.
        errorLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);

        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(this, getString(R.string.loading), R.color.action_bg);

        // No query parameters are sent; the reply's data object maps each league's value to its
        // match count.
        HttpClient.get(Constants.MATCH_COUNTS, null, new BaseResponseHandler() {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                JSONObject resultObject = baseResponse.getData();
                // A null data object leaves the earlier counts and tags untouched, while the
                // content is still shown.
                fillCounts(resultObject);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);

                // Only the error view is shown; the tiles keep whatever counts they last had.
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either callback, so the spinner closes on success and on error; it is
                // dismissed only if still on screen.
                if (null != loadingProgress && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }

    private void fillCounts(JSONObject resultObject) {
        //counters
        if (null != resultObject) {
            // optInt falls back to 0 when a league's key is missing or its value cannot be read as
            // a number; a numeric string such as "4" still gives 4. The keys are String.valueOf of
            // each LeagueType's getValue().
            int superLeagueCount = resultObject.optInt(String.valueOf(LeagueType.SUPER_LEAGUE.getValue()), 0) ;
            int firstLeagueCount = resultObject.optInt(String.valueOf(LeagueType.FIRST_LEAGUE.getValue()), 0) ;
            int secondLeagueCount = resultObject.optInt(String.valueOf(LeagueType.SECOND_LEAGUE.getValue()), 0) ;
            int thirdLeagueCount = resultObject.optInt(String.valueOf(LeagueType.THIRD_LEAGUE.getValue()), 0) ;
            int otherLeagueCount = resultObject.optInt(String.valueOf(LeagueType.OTHER_LEAGUE.getValue()), 0) ;

            // Zero shows the no-match text; any other count, for example 7, is formatted into
            // match_count_with_param.
            superLeagueMatchCountTV.setText((superLeagueCount == 0) ? getString(R.string.no_match_found_to_estimate) : getString(R.string.match_count_with_param, superLeagueCount));
            firstLeagueMatchCountTV.setText((firstLeagueCount == 0) ? getString(R.string.no_match_found_to_estimate) : getString(R.string.match_count_with_param, firstLeagueCount));
            secondLeagueMatchCountTV.setText((secondLeagueCount == 0) ? getString(R.string.no_match_found_to_estimate) : getString(R.string.match_count_with_param, secondLeagueCount));
            thirdLeagueMatchCountTV.setText((thirdLeagueCount == 0) ? getString(R.string.no_match_found_to_estimate) : getString(R.string.match_count_with_param, thirdLeagueCount));
            otherLeagueMatchCountTV.setText((otherLeagueCount == 0) ? getString(R.string.no_match_found_to_estimate) : getString(R.string.match_count_with_param, otherLeagueCount));

            // Stored as autoboxed Integers for the tile click handlers to read back.
            superLeagueLayout.setTag(superLeagueCount);
            firstLeagueLayout.setTag(firstLeagueCount);
            secondLeagueLayout.setTag(secondLeagueCount);
            thirdLeagueLayout.setTag(thirdLeagueCount);
            otherLeagueLayout.setTag(otherLeagueCount);
        }
    }

    private void showExitDialog() {
        DialogUtil.showYesNoSweetAlertDialog(HomeActivity.this, getString(R.string.warn), getString(R.string.are_you_sure_want_to_exit), getString(R.string.yes), getString(R.string.no),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                        // Logs out before opening the login screen, and finish() then removes home
                        // from the back stack, so Back cannot return to it.
                        getPreferencesHelper().logout();
                        getNavigationHelper().navigateToLogin(HomeActivity.this);
                        finish();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Choosing no only closes the dialog and leaves the session as it was.
                        sweetAlertDialog.dismiss();
                    }
                }, SweetAlertDialog.WARNING_TYPE);
    }
}
