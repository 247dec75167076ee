/*
 * Tests buying credit and ad removal. BillingClient.setPaid decides whether a purchase goes
 * through. Each test checks the alert, the activity's result code, the disable-ads preference and
 * the credit the server reports for the logged-in user.
 */
package com.welterex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import billing.BillingClient;

import com.welterex.app.ui.activity.BuyCreditActivity;
import com.welterex.app.ui.activity.HomeActivity;
import com.welterex.app.ui.activity.LeagueDetailActivity;
import com.welterex.app.vo.LeagueType;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class BuyCreditActivityTest extends AppTest {

    /**
     * Reads the credit stored on the server for the user saved in preferences.
     */
    private static int serverCredit() throws Exception {
        return api("/users/credit", "user_id", prefs().getUserId()).getInt("data");
    }

    @Test
    public void unpaidPurchaseChangesNothing() throws Exception {
        newUser(true);
        BuyCreditActivity activity = start(BuyCreditActivity.class);
        click(activity, R.id.credit30WithDisableAdsButton);
        assertEquals(activity.getString(R.string.purchase_not_completed), waitForAlert().getContentText());
        assertEquals(0, serverCredit());
        assertFalse(prefs().isDisableAds());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void paidCreditReachesLeagueDetailOnReturn() throws Exception {
        newUser(true);
        LeagueDetailActivity league = LeagueDetailActivityTest.loadedLeague(LeagueType.SUPER_LEAGUE);
        click(league, R.id.buyCreditButton);
        // The league screen starts the purchase for a result, and the request is kept so its
        // result can be sent back later.
        ShadowActivity.IntentForResult request = shadowOf(league).getNextStartedActivityForResult();
        assertEquals(BuyCreditActivity.class.getName(), request.intent.getComponent().getClassName());

        // Payment is enabled before the purchase screen starts. The screen is built directly, not
        // from the captured intent.
        BillingClient.setPaid(true);
        BuyCreditActivity activity = start(BuyCreditActivity.class);
        click(activity, R.id.credit50Button);
        confirm(waitForAlert());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(50, serverCredit());

        // Sending RESULT_OK back to the league screen makes it reload the credit, which is then
        // waited for until the text shows 50.
        shadowOf(league).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> LeagueDetailActivityTest.creditText(league).equals(league.getString(R.string.league_detail_prediction_text, 50)));
    }

    @Test
    public void paidAdsProductsHideTheBanner() throws Exception {
        BillingClient.setPaid(true);
        // Parallel arrays: disableAdsButton adds 0 credit and credit30WithDisableAdsButton adds
        // 30. A new user for each round makes the credit start at 0.
        int[] buttons = {R.id.disableAdsButton, R.id.credit30WithDisableAdsButton};
        int[] credits = {0, 30};
        for (int i = 0; i < buttons.length; i++) {
            String username = newUser(true);
            // Preferences are only reset between tests, so the flag is cleared again for each
            // round.
            prefs().setDisableAds(false);
            BuyCreditActivity activity = start(BuyCreditActivity.class);
            click(activity, buttons[i]);
            waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
            assertEquals(credits[i], serverCredit());
            assertTrue(prefs().isDisableAds());
            assertEquals(View.GONE, start(HomeActivity.class).findViewById(R.id.adView).getVisibility());
            // The hideads field in the login reply shows the ad choice was stored on the server,
            // not only on the device.
            assertTrue(api("/users/login", "username", username, "password", "secret").getJSONObject("data").getBoolean("hideads"));
        }
    }
}
