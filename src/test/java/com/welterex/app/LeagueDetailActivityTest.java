/*
 * Drives the league detail screen against the API server. loadedLeague opens it for a league type
 * and waits until its content is shown; the helpers then find Match rows by match id, tap them,
 * and set scores on the prediction dialog's spinners. The first test follows one pick from the
 * dialog to the server: a missing pick or a half-set score is refused, the credit count drops, the
 * saved pick moves to the top of the list, and re-picking or picking a started match is refused.
 * The second test checks the result label of played picks and the warning shown when there is no
 * credit.
 */
package com.welterex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welterex.app.ui.activity.LeagueDetailActivity;
import com.welterex.app.vo.LeagueType;
import com.welterex.app.vo.Match;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LeagueDetailActivityTest extends AppTest {

    /**
     * The screen reads the league from the "league.type" extra. contentLayout becomes visible only
     * once loading is done, so returning earlier would hand back an empty list.
     */
    static LeagueDetailActivity loadedLeague(LeagueType leagueType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeagueDetailActivity.class).putExtra("league.type", leagueType);
        LeagueDetailActivity activity = Robolectric.buildActivity(LeagueDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    static String creditText(LeagueDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.creditDetailTV)).getText().toString();
    }

    private static ListView list(LeagueDetailActivity activity) {
        return activity.findViewById(R.id.matchesLV);
    }

    private static Match match(LeagueDetailActivity activity, int position) {
        return (Match) list(activity).getAdapter().getItem(position);
    }

    /**
     * The match id must be in the list, because the loop has no end test of its own.
     */
    private static int positionOf(LeagueDetailActivity activity, int matchId) {
        for (int i = 0; ; i++) {
            if (match(activity, i).getMatchId() == matchId) {
                return i;
            }
        }
    }

    private static void tap(LeagueDetailActivity activity, int matchId) {
        // Clicks the row with no view and id 0, then idles so that the dialog or alert the click
        // posts is shown.
        list(activity).performItemClick(null, positionOf(activity, matchId), 0);
        idle();
    }

    private static void pickScore(Fragment dialog, int spinnerId, int score) {
        Spinner spinner = dialog.getView().findViewById(spinnerId);
        // The spinner position is the score plus one, so a score of 3 selects position 4.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, score + 1, score + 1);
    }

    @Test
    public void pickingAndSendingSavesThePredictions() throws Exception {
        newUser(true);
        api("/predictions/buy", "user_id", prefs().getUserId(), "product_id", "com.welterex.app.credit_20");
        LeagueDetailActivity activity = loadedLeague(LeagueType.SUPER_LEAGUE);
        assertEquals(activity.getString(R.string.league_detail_prediction_text, 20), creditText(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // Sending with no pick must be refused with a warning.
        click(activity, R.id.sendButton);
        assertEquals(activity.getString(R.string.please_select_min_1_prediction), waitForAlert().getContentText());

        tap(activity, 1);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("DoPredictionDialogFragment");
        // Sets only the guest score, so OK below has one score missing.
        pickScore(dialog, R.id.guestScoreSpinner, 1);
        dialog.getView().findViewById(R.id.okButton).performClick();
        idle();
        // OK does nothing until both scores are chosen.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DoPredictionDialogFragment"));
        // A match without a host pick shows "-" as its host score.
        assertEquals("-", match(activity, positionOf(activity, 1)).getHostScore());
        pickScore(dialog, R.id.hostScoreSpinner, 3);
        dialog.getView().findViewById(R.id.okButton).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DoPredictionDialogFragment"));
        assertEquals("3", match(activity, positionOf(activity, 1)).getHostScore());
        // The credit count drops to 19 on the screen as soon as the pick is made, before anything
        // is sent.
        assertEquals(activity.getString(R.string.league_detail_prediction_text, 19), creditText(activity));

        click(activity, R.id.sendButton);
        confirm(waitForAlert());
        // After sending, the list reloads with the saved pick (save == 1) first, so the test waits
        // for that state before reading row 0.
        waitFor(() -> match(activity, 0).getSave() == 1);
        assertEquals(1, match(activity, 0).getMatchId());
        assertEquals("1", match(activity, 0).getGuestScore());
        // The server's balance matches the 19 shown on the screen.
        assertEquals(19, api("/users/credit", "user_id", prefs().getUserId()).getInt("data"));

        // A match that already has a saved pick cannot be picked again.
        tap(activity, 1);
        assertEquals(activity.getString(R.string.you_did_prediction_for_this_match_before), waitForAlert().getContentText());
        // Match 3 kicks off 10 minutes after the server's start.
        tap(activity, 3);
        assertEquals(activity.getString(R.string.prediction_time_expired), waitForAlert().getContentText());
    }

    @Test
    public void playedPicksShowTheirResultAndNoCreditWarns() throws Exception {
        newUser(true);
        api("/predictions/buy", "user_id", prefs().getUserId(), "product_id", "com.welterex.app.credit_20");
        // Matches 4 and 5 ended 2-1 and 0-0.
        api("/predictions/multi", "user_id", prefs().getUserId(), "predictions_str",
                "[{\"match_id\":4,\"home_score\":\"2\",\"away_score\":\"1\"},{\"match_id\":5,\"home_score\":\"1\",\"away_score\":\"1\"}]");
        // This user picked match 4 at 2-1, its exact result, and match 5 at 1-1 against a 0-0
        // result; the two rows must show different status texts.
        LeagueDetailActivity activity = loadedLeague(LeagueType.SUPER_LEAGUE);
        ListView list = list(activity);
        assertEquals(activity.getString(R.string.prediction_status_1), ((TextView) list.getAdapter().getView(positionOf(activity, 4), null, list).findViewById(R.id.resultTV)).getText());
        assertEquals(activity.getString(R.string.prediction_status_2), ((TextView) list.getAdapter().getView(positionOf(activity, 5), null, list).findViewById(R.id.resultTV)).getText());

        // A new user with no credits: the server refuses a pick, and tapping a match shows the
        // no-credit alert.
        newUser(true);
        assertFalse(api("/predictions/multi", "user_id", prefs().getUserId(), "predictions_str",
                "[{\"match_id\":1,\"home_score\":\"0\",\"away_score\":\"0\"}]").getBoolean("success"));
        activity = loadedLeague(LeagueType.SUPER_LEAGUE);
        tap(activity, 1);
        assertEquals(activity.getString(R.string.you_dont_have_enough_credit_for_prediction), waitForAlert().getContentText());
    }
}
