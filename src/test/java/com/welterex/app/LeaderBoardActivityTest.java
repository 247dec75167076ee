/*
 * Checks the leaderboard against the API server: two users are made and given predictions through
 * the API, then LeaderBoardActivity is started and the rows of its seasonal page are read.
 * rowsWithOwnRowLast waits for a list whose last row is the logged-in user's, then copies out
 * every row. The month filter dialog is then driven by hand, and each new choice must reload the
 * list with a different first row.
 */
package com.welterex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.Spinner;

import com.welterex.app.ui.activity.LeaderBoardActivity;
import com.welterex.app.vo.LeaderBoardUser;

import java.time.LocalDateTime;

import org.junit.Test;

public class LeaderBoardActivityTest extends AppTest {

    /**
     * Builds one prediction object for the predictions_str array; the scores are sent as strings,
     * for example {"match_id":4,"home_score":"2","away_score":"1"}.
     */
    private static String pick(int matchId, String home, String away) {
        return "{\"match_id\":" + matchId + ",\"home_score\":\"" + home + "\",\"away_score\":\"" + away + "\"}";
    }

    private static ListView seasonalList(LeaderBoardActivity activity) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so ":2" is the third page. The fragment must already be created, or getView() is
        // called on null.
        Fragment seasonal = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        return seasonal.getView().findViewById(R.id.leaderBoardsLV);
    }

    /**
     * Waits for the list to end with the logged-in user's own row, and returns its rows.
     */
    private static LeaderBoardUser[] rowsWithOwnRowLast(LeaderBoardActivity activity) {
        waitFor(() -> {
            ListView list = seasonalList(activity);
            // A list counts as loaded only once its last row is the own row, so a half-filled or
            // stale list is never read.
            return list.getAdapter() != null && list.getAdapter().getCount() > 0 && ((LeaderBoardUser) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).isLoginUser();
        });
        ListView list = seasonalList(activity);
        LeaderBoardUser[] rows = new LeaderBoardUser[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (LeaderBoardUser) list.getAdapter().getItem(i);
        }
        return rows;
    }

    @Test
    public void rankingShowsTheLeaderAndTheOwnRowAndTheFilterReloadsIt() throws Exception {
        // Played matches in stubs/matches.csv: 4 ended 2-1, 7 ended 1-3, 9 ended 2-2 (3 days ago).
        String leader = newUser(true);
        // Buys 20 credits so that the three picks below are accepted.
        api("/predictions/buy", "user_id", prefs().getUserId(), "product_id", "com.welterex.app.credit_20");
        api("/predictions/multi", "user_id", prefs().getUserId(), "predictions_str", "[" + pick(4, "2", "1") + "," + pick(7, "1", "3") + "," + pick(9, "2", "2") + "]");
        // The second user becomes the logged-in one, so prefs() now gives that user's id, and that
        // user's row is the own row.
        String me = newUser(true);
        api("/predictions/buy", "user_id", prefs().getUserId(), "product_id", "com.welterex.app.credit_20");
        // A 0-1 pick for a match that ended 2-1, so this user ranks below the leader.
        api("/predictions/multi", "user_id", prefs().getUserId(), "predictions_str", "[" + pick(4, "0", "1") + "]");

        LeaderBoardActivity activity = start(LeaderBoardActivity.class);
        LeaderBoardUser[] rows = rowsWithOwnRowLast(activity);
        assertEquals(leader, rows[0].getUsername());
        assertEquals(1, rows[0].getUserOrder());
        assertEquals(3, rows[0].getTotalScore());
        assertEquals(me, rows[rows.length - 1].getUsername());
        assertTrue(rows.length > 2);

        // The month of match 9, which was played three days ago.
        int month = LocalDateTime.now().minusDays(3).getMonthValue();
        // A month without matches lists only the own row; the month of match 9 lists its leader first.
        for (int chosen : new int[]{(month + 5) % 12 + 1, month}) {
            clickActionButton(activity, R.id.rightButton);
            Fragment filter = activity.getSupportFragmentManager().findFragmentByTag("LeaderBoardFilterDialogFragment");
            Spinner monthSpinner = filter.getView().findViewById(R.id.monthSpinner);
            // Calls the listener directly with the month number as both the position and the id.
            monthSpinner.getOnItemSelectedListener().onItemSelected(monthSpinner, null, chosen, chosen);
            // Drops the old adapter so that the wait in rowsWithOwnRowLast cannot pass on the list
            // from before the reload.
            seasonalList(activity).setAdapter(null);
            click(filter.getView(), R.id.okButton);
            assertEquals(chosen, activity.getSelectedMonth());
            rows = rowsWithOwnRowLast(activity);
            // In the empty month only the own row is listed, so the own row is also the first.
            assertEquals(chosen == month ? leader : me, rows[0].getUsername());
        }
    }
}
