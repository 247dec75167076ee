/*
 * Shows one league's open matches merged with the user's saved predictions, lets the user pick
 * scores for matches not yet predicted, and sends the new picks in one batch. loadDataFromServer
 * starts three POST requests at once (saved predictions, matches, credit). Each handler's onFinish
 * bumps a shared counter and calls handleServiceResponses, which acts only once all three have
 * finished: it shows the content if all succeeded and the error layout otherwise.
 * manageMatchAndPredictionData then builds matchesWithPredictions, the single list that the
 * adapter, item clicks and the send button all index into. Score picks edit those Match objects in
 * place and spend local credit, and onSendButtonClick posts the unsaved picks and reloads after
 * the user confirms.
 */
package com.welterex.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.RequestParams;
import com.welterex.app.R;
import com.welterex.app.http.BaseResponse;
import com.welterex.app.http.BaseResponseHandler;
import com.welterex.app.http.HttpClient;
import com.welterex.app.ui.adapter.MatchListAdapter;
import com.welterex.app.ui.fragment.DoPredictionDialogFragment;
import com.welterex.app.util.Constants;
import com.welterex.app.util.DialogUtil;
import com.welterex.app.util.MyLog;
import com.welterex.app.vo.LeagueType;
import com.welterex.app.vo.Match;
import com.welterex.app.vo.Prediction;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeagueDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Number of requests loadDataFromServer starts; handleServiceResponses compares both counters
     * against it, so adding or removing a request means changing this value too.
     */
    private static final int REQUEST_SIZE = 3;
    /**
     * Request code for the buy-credit screen; onActivityResult reloads all data when that screen
     * returns RESULT_OK, so the new credit balance is fetched.
     */
    public static final int REQ_BUY_CREDIT = 999;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.creditDetailTV)
    TextView creditDetailTV;
    @BindView(R.id.matchesLV)
    ListView matchesLV;
    /**
     * Progress dialog of the current load, held in a field because whichever of the three handlers
     * finishes last is the one that dismisses it.
     */
    SweetAlertDialog loadingProgress;
    LeagueType leagueType;
    /**
     * Balance from the server, lowered locally by one for each new pick (not for edits), so the
     * text and the credit check in onItemClick follow picks made before they are sent.
     */
    int currentCredit;

    List<Match> matches;
    List<Prediction> predictions;
    /**
     * Ids of matches that already have a saved prediction, rebuilt on each load and used to keep
     * those matches from appearing twice in the list.
     */
    List<Integer> predictionMatchesIds = new ArrayList<>();

    /**
     * List shown by the adapter: saved predictions first (save 1), then matches without one;
     * positions from onItemClick index straight into it.
     */
    List<Match> matchesWithPredictions = new ArrayList<>();
    /**
     * Raised only after a response is parsed, so a parse failure leaves it below REQUEST_SIZE and
     * the screen ends on the error layout.
     */
    private int successResponseCount;
    private int finishedResponseCount;

    @OnClick(R.id.buyCreditButton)
    public void onBuyCreditButtonClick() {
        getNavigationHelper().navigateToBuyCreditWithResult(this, REQ_BUY_CREDIT);
    }

    @OnClick(R.id.sendButton)
    public void onSendButtonClick() {
        JSONArray predictionsArray = new JSONArray();
        Match match;
        for (int i = 0; i < matchesWithPredictions.size(); i++) {
            match = matchesWithPredictions.get(i);
            // Only matches with save 0 and a chosen score are sent; "-" on both sides marks a
            // match with no pick yet, so host "2" and guest "1" on an unsaved match is sent, while
            // any saved prediction is skipped.
            if (match.getSave() == 0 && !(match.getHostScore().equals("-") && match.getGuestScore().equals("-"))) {
                JSONObject predictionObject = new JSONObject();
                try {
                    predictionObject.put("match_id", match.getMatchId());
                    predictionObject.put("home_score", match.getHostScore());
                    predictionObject.put("away_score", match.getGuestScore());
                } catch (JSONException e) {
                    MyLog.log(e);
                }
                predictionsArray.put(predictionObject);
            }
        }


        final String predictionsArrayStr = predictionsArray.toString();

        // An empty JSONArray serializes as "[]", so this tests whether at least one pick was
        // collected before calling the server.
        if (!predictionsArrayStr.equals("[]")) {
            sendPredictionsToServer(predictionsArrayStr);
        } else {
            DialogUtil.showSweetAlertDialog(this, getString(R.string.error), getString(R.string.please_select_min_1_prediction), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        }


    }

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_league_detail);
    }

    @Override
    protected void afterInjection() {
        // getActionTitle, loadMatches and loadSavedPredictions all read leagueType, so the
        // starting intent must carry this extra.
        leagueType = (LeagueType) getIntent().getSerializableExtra(Constants.EXTRA_LEAGUE_TYPE);
    }

    @Override
    public void onStart() {
        super.onStart();
        manageAdmob();

        // Attached in onStart and removed in onStop, so list clicks are handled only while the
        // screen is visible.
        matchesLV.setOnItemClickListener(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        matchesLV.setOnItemClickListener(null);
    }

    private void manageAdmob() {
        boolean disableAds = getPreferencesHelper().isDisableAds();
        // The ad is hidden while the content is hidden (during a load or on error), which is why
        // manageAdmob runs again once the data has arrived and the content is visible.
        if (disableAds || contentLayout.getVisibility() != View.VISIBLE) {
            adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected String getActionTitle() {
        String title = "";
        // A league type not matched by any case leaves the title empty.
        switch (leagueType) {
            case SUPER_LEAGUE:
                title = getString(R.string.super_league_lower);
                break;
            case FIRST_LEAGUE:
                title = getString(R.string.first_league_lower);
                break;
            case SECOND_LEAGUE:
                title = getString(R.string.second_league_lower);
                break;
            case THIRD_LEAGUE:
                title = getString(R.string.third_league_lower);
                break;
            case OTHER_LEAGUE:
                title = getString(R.string.other_league_lower);
                break;
        }
        return title;
    }

    @Override
    protected boolean isLoadDataEnabledWhenCreate() {
        return true;
    }

    @Override
    public void loadDataFromServer() {
        // Hiding both layouts and zeroing the counters must come before the requests start, so a
        // reload after buying credit or sending picks counts its three responses from zero.
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        successResponseCount = 0;
        finishedResponseCount = 0;
        loadingProgress = DialogUtil.showProgressDialog(this, getString(R.string.loading), R.color.action_bg);
        loadSavedPredictions();
        loadMatches();
        loadCredits();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_BUY_CREDIT && resultCode == RESULT_OK) {
            loadDataFromServer();
        }
    }

    private void loadCredits() {
        RequestParams params = new RequestParams();
        params.put("user_id", getPreferencesHelper().getUserId());
        HttpClient.post(Constants.GET_CREDIT, params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    // A non-numeric value is treated as zero credit, and the finally block still
                    // counts the response as a success, so a bad credit value does not block the
                    // screen.
                    currentCredit = Integer.valueOf(response.getDataStr());
                } catch (NumberFormatException e) {
                    currentCredit = 0;
                } finally {
                    successResponseCount++;
                }
            }

            @Override
            public void onError(final Throwable error) {
                MyLog.log(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishedResponseCount++;
                handleServiceResponses();
            }
        });
    }

    private void loadMatches() {
        RequestParams params = new RequestParams();
        params.put("lig_id", leagueType.getValue());
        HttpClient.post(Constants.MATCHES, params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    // On an IOException the handler logs through onError and skips the success
                    // increment, which sends the screen to the error layout once all three finish.
                    matches = LoganSquare.parseList(response.getDataArray().toString(), Match.class);
                    successResponseCount++;
                } catch (IOException e) {
                    onError(e);
                }
            }

            @Override
            public void onError(final Throwable error) {
                MyLog.log(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishedResponseCount++;
                handleServiceResponses();
            }
        });
    }

    private void loadSavedPredictions() {
        RequestParams params = new RequestParams();
        params.put("user_id", getPreferencesHelper().getUserId());
        params.put("leauge_id", leagueType.getValue());
        HttpClient.post(Constants.SAVED_PREDICTIONS, params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    predictions = LoganSquare.parseList(response.getDataArray().toString(), Prediction.class);
                    successResponseCount++;
                } catch (IOException e) {
                    onError(e);
                }
            }

            @Override
            public void onError(final Throwable error) {
                MyLog.log(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishedResponseCount++;
                handleServiceResponses();
            }
        });
    }

    /**
     * Called from every onFinish and does nothing until all three have finished; for example 3
     * finished with 2 successes shows the error layout, while 3 with 3 dismisses the dialog,
     * builds the list and shows the content.
     */
    private void handleServiceResponses() {
        if (finishedResponseCount == REQUEST_SIZE && successResponseCount == REQUEST_SIZE) {
            if (loadingProgress != null && loadingProgress.isShowing()) {
                loadingProgress.dismiss();
            }
            manageMatchAndPredictionData();
            contentLayout.setVisibility(View.VISIBLE);

            fillViews();
            manageAdmob();
        } else if (finishedResponseCount == REQUEST_SIZE && successResponseCount != REQUEST_SIZE) {
            if (loadingProgress != null && loadingProgress.isShowing()) {
                loadingProgress.dismiss();
            }
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: predictions for match ids 7 and 9 plus matches 7, 8 and 9 give the list [prediction
     * 7, prediction 9, match 8]. Each prediction is copied into a Match with save 1 so onItemClick
     * and onSendButtonClick treat it as already sent.
     */
    private void manageMatchAndPredictionData() {
        predictionMatchesIds.clear();
        matchesWithPredictions.clear();

        for (int i = 0; i < predictions.size(); i++) {
            Prediction prediction = predictions.get(i);
            predictionMatchesIds.add(prediction.getMatchId());

            Match match = new Match();
            match.setMatchId(prediction.getMatchId());
            match.setLeagueId(prediction.getLeagueId());
            match.setHost(prediction.getHost());
            match.setGuest(prediction.getGuest());
            match.setDate(prediction.getMatchDate());
            match.setPredictionStart(prediction.getDate());
            match.setHostScore(prediction.getHostScore());
            match.setGuestScore(prediction.getGuestScore());
            match.setStatus(prediction.getStatus());
            match.setSave(1);

            matchesWithPredictions.add(match);

        }

        for (int i = 0; i < matches.size(); i++) {
            Match match = matches.get(i);
            if (!predictionMatchesIds.contains(match.getMatchId())) {
                matchesWithPredictions.add(match);
            }
        }

    }

    private void fillViews() {
        manageAdmob();
        creditDetailTV.setText(getString(R.string.league_detail_prediction_text, currentCredit));
        // The first load creates the adapter; later loads reuse it and pass the rebuilt list
        // through setItems.
        if (matchesLV.getAdapter() == null) {
            MatchListAdapter matchListAdapter = new MatchListAdapter(this, matchesWithPredictions);
            matchesLV.setAdapter(matchListAdapter);
        } else {
            MatchListAdapter matchListAdapter = (MatchListAdapter) matchesLV.getAdapter();
            matchListAdapter.setItems(matchesWithPredictions);
        }


    }

    /**
     * Returns true (expired) unless kickoff is more than 15 whole minutes away, and an unparseable
     * date also counts as expired. A match in 20 minutes gives 20 > 15, so it can be predicted.
     * One in 15 minutes 59 seconds truncates to 15 and is expired.
     */
    private boolean checkMatchExpireForPrediction(Match match) {
        boolean result = true;
        try {
            // The match date string from the server must follow this pattern, or the parse fails
            // and the match counts as expired.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long difference = dateFormat.parse(match.getDate()).getTime() - System.currentTimeMillis();
            if (TimeUnit.MILLISECONDS.toMinutes(difference) > 15) {
                result = false;
            }
        } catch (ParseException e) {
            MyLog.log(e);
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A saved match gets a warning, and a match within 15 minutes of kickoff gets the expired
        // message. A match with no pick yet needs at least one credit and opens as a new pick. An
        // unsent pick can be edited (update true) even at zero credit, because its credit was
        // already taken.
        final Match clickedMatch = (Match) parent.getItemAtPosition(position);
        if (clickedMatch.getSave() == 1) {
            DialogUtil.showSweetAlertDialog(this, getString(R.string.error), getString(R.string.you_did_prediction_for_this_match_before), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        } else if (!checkMatchExpireForPrediction(clickedMatch)) {
            if (currentCredit > 0) {
                if (clickedMatch.getHostScore().equals("-") && clickedMatch.getGuestScore().equals("-")) {
                    showDoPredictionDialogFragment(position, false);
                } else {
                    showDoPredictionDialogFragment(position, true);
                }
            } else {
                if (clickedMatch.getHostScore().equals("-") && clickedMatch.getGuestScore().equals("-")) {
                    DialogUtil.showSweetAlertDialog(this, getString(R.string.error), getString(R.string.you_dont_have_enough_credit_for_prediction), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
                } else {
                    showDoPredictionDialogFragment(position, true);
                }
            }
        } else {
            DialogUtil.showSweetAlertDialog(this, getString(R.string.error), getString(R.string.prediction_time_expired), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        }


    }

    /**
     * With update false the pick is new and costs one credit; with true it only replaces the
     * scores. The callback changes the Match at the position captured at click time in
     * matchesWithPredictions, then refreshes the adapter.
     */
    private void showDoPredictionDialogFragment(final int position, final boolean update) {
        DoPredictionDialogFragment doPredictionDialogFragment = DoPredictionDialogFragment.newInstance();
        doPredictionDialogFragment.show(getSupportFragmentManager(), DoPredictionDialogFragment.class.getSimpleName());
        doPredictionDialogFragment.setPredictionCallback(new DoPredictionDialogFragment.PredictionCallback() {
            @Override
            public void onScoresSelected(String hostScore, String guestScore) {

                Match match = matchesWithPredictions.get(position);
                match.setHostScore(hostScore);
                match.setGuestScore(guestScore);

                if (!update) {
                    currentCredit = currentCredit - 1;
                    creditDetailTV.setText(getString(R.string.league_detail_prediction_text, currentCredit));
                }

                MatchListAdapter matchListAdapter = (MatchListAdapter) matchesLV.getAdapter();
                if (matchListAdapter != null) {
                    matchListAdapter.setItems(matchesWithPredictions);
                }
            }
        });
    }

    /**
     * Uses its own local progress dialog, separate from the load dialog field, and dismisses it in
     * onFinish whatever the outcome. Pressing OK on the success dialog reloads everything, so the
     * sent picks come back as saved predictions and the credit is read again from the server.
     */
    private void sendPredictionsToServer(String predictionsArrayStr) {
        RequestParams params = new RequestParams();
        params.put("user_id", getPreferencesHelper().getUserId());
        params.put("predictions_str", predictionsArrayStr);

        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(this, getString(R.string.predictions_sending), R.color.action_bg);

        HttpClient.post(Constants.ADD_MULTI_PREDICTION, params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                DialogUtil.showSweetAlertDialogWithListener(LeagueDetailActivity.this, getString(R.string.congrats), getString(R.string.send_predictions_success), getString(R.string.ok), SweetAlertDialog.SUCCESS_TYPE, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        loadDataFromServer();
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(LeagueDetailActivity.this, getString(R.string.error), getString(R.string.an_error_occurred), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }
}
