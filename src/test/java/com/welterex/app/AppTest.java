/*
 * Base class for the app tests. resetApp runs before each test: it starts the API server the first
 * time, clears the PreferencesHelper singleton, the Facebook profile and the billing flag. The
 * helpers all run the main looper by hand. click and confirm idle once after acting, while waitFor
 * keeps idling until the HTTP replies have been delivered. api reaches the same server directly,
 * so tests can check server state apart from the app.
 */
package com.welterex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import billing.BillingClient;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.login.LoginManager;
import com.welterex.app.http.HttpClient;
import com.welterex.app.util.PreferencesHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * Runs each test against one API replacement server per JVM, with the app's singletons and
 * stand-ins reset, and offers the waits and calls that the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static and never reset, so it keeps counting across every test in the JVM.
     */
    private static int userCount;

    @Before
    public void resetApp() throws Exception {
        // The system property also marks whether the server has started. A test that changes it
        // must restore it, or later tests would call the wrong URL and no new server would start.
        if (System.getProperty(HttpClient.BASE_URL_PROPERTY) == null) {
            // Port 0 lets the OS choose a free port, which getPort then reports.
            ApiServer server = new ApiServer(0, Paths.get("stubs/matches.csv")).start();
            System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort());
        }
        // Nulling the private static instance makes the next getInstance build a new helper
        // instead of reusing one from an earlier test.
        Field instance = PreferencesHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LoginManager.setSignedInProfile(null);
        BillingClient.setPaid(false);
    }

    protected static PreferencesHelper prefs() {
        return PreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until the condition holds, while the HTTP replies arrive.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // A 15 second deadline. Each pass runs queued main-thread work, checks the condition, then
        // sleeps 10 ms so background replies can arrive. The condition is checked before the time
        // check, so a reply arriving just before the deadline still counts.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The latest dialog once it is an alert, not a progress dialog.
     */
    protected static SweetAlertDialog waitForAlert() {
        // Progress dialogs are SweetAlertDialogs too. Skipping PROGRESS_TYPE ignores the spinner
        // shown while a request runs, and isShowing skips an alert that was already dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() != SweetAlertDialog.PROGRESS_TYPE
                && ShadowDialog.getLatestDialog().isShowing());
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void confirm(SweetAlertDialog dialog) {
        // The confirm button's id comes from the SweetAlert library's own R class, not the app's.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        // setup takes the activity through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass)).setup().get();
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    protected static void clickActionButton(Activity activity, int id) {
        // The left and right buttons live in the action bar's custom view, not in the content
        // view.
        click(activity.getActionBar().getCustomView(), id);
    }

    protected static Class<?> nextStarted(Activity activity) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, otherwise the class named by the intent's
        // component.
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Calls the API server as the test's own client, with form parameters given as name, value.
     */
    protected static JSONObject api(String path, Object... params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Parameters come in name, value pairs: ("user_id", 7) gives "user_id=7" and a second pair
        // is joined with "&". Only values are URL-encoded. An odd count throws on params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(params[i + 1]), StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(HttpClient.BASE_URL_PROPERTY) + path).openConnection();
        // Writing a body makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a failed call fails the test instead of
        // returning JSON.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Registers a new user with password "secret" and returns the username; with login set,
     * the app is logged in as that user.
     */
    protected static String newUser(boolean login) throws Exception {
        // The counter keeps names apart within one run and the nanoTime suffix keeps them apart
        // across runs. The first call gives "user1x" followed by up to five digits.
        String username = "user" + (++userCount) + "x" + System.nanoTime() % 100000;
        int userId = api("/users/register", "fullname", "Test User", "username", username,
                "email", username + "@mail.example", "password", "secret").getJSONObject("data").getInt("user_id");
        if (login) {
            // Writing the user id and login flag into preferences makes the screens act as logged
            // in without going through LoginActivity.
            prefs().setUserId(userId);
            prefs().setLogin(true);
        }
        return username;
    }
}
