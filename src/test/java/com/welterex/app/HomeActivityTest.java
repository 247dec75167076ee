/*
 * Tests the home screen: league match counts from the stub data, the error panel and retry, a
 * reply that succeeds without data, the navigation buttons, logout, push messages and banners.
 * Some tests point HttpClient.BASE_URL_PROPERTY elsewhere and restore it in finally, because
 * AppTest reads that property for every later test and starts no second server.
 */
package com.welterex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.welterex.app.http.HttpClient;
import com.welterex.app.ui.activity.BuyCreditActivity;
import com.welterex.app.ui.activity.ContestAwardsActivity;
import com.welterex.app.ui.activity.ContestRulesActivity;
import com.welterex.app.ui.activity.HomeActivity;
import com.welterex.app.ui.activity.LeaderBoardActivity;
import com.welterex.app.ui.activity.LeagueDetailActivity;
import com.welterex.app.ui.activity.LoginActivity;
import com.welterex.app.ui.activity.SettingsActivity;
import com.welterex.app.vo.LeagueType;
import com.welterex.app.vo.Push;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends AppTest {

    /**
     * The refresh layout becoming visible is the sign that the first load has finished.
     */
    private static HomeActivity loadedHome() {
        HomeActivity activity = start(HomeActivity.class);
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countsOpenLeaguesWithMatchesAndWarnForOthers() throws Exception {
        HomeActivity activity = loadedHome();
        // stubs/matches.csv has three upcoming matches in league 1 and none in league 4.
        assertEquals(activity.getString(R.string.match_count_with_param, 3), text(activity, R.id.superLeagueMatchCountTV));
        // The other league's count and the third league's no-match text come from the same stub
        // file.
        assertEquals(activity.getString(R.string.match_count_with_param, 1), text(activity, R.id.otherLeagueMatchCountTV));
        assertEquals(activity.getString(R.string.no_match_found_to_estimate), text(activity, R.id.thirdLeagueMatchCountTV));

        click(activity, R.id.superLeagueLayout);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeagueDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen league travels as a Serializable extra under "league.type".
        assertEquals(LeagueType.SUPER_LEAGUE, intent.getSerializableExtra("league.type"));
        click(activity, R.id.thirdLeagueLayout);
        // A league with no matches shows an alert instead of opening a detail screen.
        assertEquals(activity.getString(R.string.no_matches_found_for_this_league), waitForAlert().getContentText());
    }

    @Test
    public void serverErrorShowsThePanelAndTryAgainReloads() {
        String baseUrl = System.getProperty(HttpClient.BASE_URL_PROPERTY);
        // Appending "/nothing" sends every request to a path the server does not serve, so loading
        // fails and the error panel appears.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, baseUrl + "/nothing");
        HomeActivity activity;
        try {
            activity = start(HomeActivity.class);
            waitFor(() -> activity.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        } finally {
            // The URL is restored before Try Again, so the reload reaches the real server and the
            // panel hides.
            System.setProperty(HttpClient.BASE_URL_PROPERTY, baseUrl);
        }
        click(activity, R.id.tryAgainButton);
        waitFor(() -> activity.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.errorLayout).getVisibility());
    }

    @Test
    public void leagueTapAfterASuccessWithoutDataWarns() throws Exception {
        // A throwaway loopback server on a free port that answers every path with success and no
        // data field.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String baseUrl = System.getProperty(HttpClient.BASE_URL_PROPERTY);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // Home still loads on such a reply, but a league tap then finds no matches and warns.
            HomeActivity activity = loadedHome();
            click(activity, R.id.superLeagueLayout);
            assertEquals(activity.getString(R.string.no_matches_found_for_this_league), waitForAlert().getContentText());
        } finally {
            System.setProperty(HttpClient.BASE_URL_PROPERTY, baseUrl);
            // Stops at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void buttonsOpenTheirScreensAndExitLogsOut() throws Exception {
        HomeActivity activity = loadedHome();
        // Parallel arrays: each button is paired with the screen it must start.
        int[] buttons = {R.id.buyCreditButton, R.id.leaderBoardBtn, R.id.contestRulesBtn, R.id.contestAwardsBtn};
        Class<?>[] screens = {BuyCreditActivity.class, LeaderBoardActivity.class, ContestRulesActivity.class, ContestAwardsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            assertEquals(screens[i], nextStarted(activity));
        }
        clickActionButton(activity, R.id.leftButton);
        assertEquals(SettingsActivity.class, nextStarted(activity));

        // The login flag is set just before exit so the test can show that logging out clears it.
        prefs().setLogin(true);
        clickActionButton(activity, R.id.rightButton);
        // Exit asks for confirmation first. Only confirming opens LoginActivity and finishes Home.
        confirm(waitForAlert());
        assertEquals(LoginActivity.class, nextStarted(activity));
        assertFalse(prefs().isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushWithUrlOpensItInTheBrowser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("push", new Push("Derby", "Predict the derby", "https://derby.example"));
        // The push alert is shown during setup, so it is the first dialog shown.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        SweetAlertDialog push = (SweetAlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Predict the derby", push.getContentText());
        confirm(push);
        // Confirming the push opens its URL.
        assertEquals("https://derby.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannersShowUnlessAdsAreDisabled() {
        // Each screen reads the ads flag when it starts, so the flag is set before the three
        // screens are started for each value.
        for (boolean disableAds : new boolean[]{false, true}) {
            prefs().setDisableAds(disableAds);
            for (Class<? extends Activity> screen : Arrays.asList(HomeActivity.class, ContestRulesActivity.class, ContestAwardsActivity.class)) {
                assertEquals(disableAds ? View.GONE : View.VISIBLE, start(screen).findViewById(R.id.adView).getVisibility());
            }
        }
    }
}
