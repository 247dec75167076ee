package com.welterex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.login.LoginManager;
import com.welterex.app.http.HttpClient;
import com.welterex.app.ui.activity.HomeActivity;
import com.welterex.app.ui.activity.LoginActivity;
import com.welterex.app.vo.Push;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTest {

    private LoginActivity login(String username, String password) {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.usernameED)).setText(username);
        ((EditText) activity.findViewById(R.id.passwordED)).setText(password);
        click(activity, R.id.loginButton);
        return activity;
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensHome() throws Exception {
        // Creates an account without logging in; the tests log in with the password "secret".
        String username = newUser(false);
        LoginActivity activity = login(username, "secret");
        // The activity finishes only after a successful login, and then HomeActivity must be the
        // next one started.
        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class, nextStarted(activity));
        assertTrue(prefs().isLogin());
        assertTrue(prefs().getUserId() > 0);
        assertFalse(prefs().isFacebookLogin());
    }

    @Test
    public void loginProblemsShowTheirDialogs() throws Exception {
        login("", "secret");
        // An empty username gives a warning-type alert.
        assertEquals(SweetAlertDialog.WARNING_TYPE, waitForAlert().getAlerType());
        LoginActivity activity = login(newUser(false), "wrong");
        assertEquals(activity.getString(R.string.login_error), waitForAlert().getContentText());
        assertFalse(prefs().isLogin());
    }

    @Test
    public void serverDownShowsAnError() {
        String baseUrl = System.getProperty(HttpClient.BASE_URL_PROPERTY);
        // No server listens on port 1 of the loopback address, so the request fails. The old base
        // URL is put back in finally because system properties are shared by every test.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        try {
            LoginActivity activity = login("someone", "secret");
            assertEquals(activity.getString(R.string.an_error_occurred), waitForAlert().getContentText());
        } finally {
            System.setProperty(HttpClient.BASE_URL_PROPERTY, baseUrl);
        }
    }

    @Test
    public void facebookLoginRegistersOnceThenLogsIn() throws Exception {
        // nanoTime gives a new Facebook id on each run, so the first login must create the
        // account.
        String facebookId = String.valueOf(System.nanoTime());
        LoginManager.setSignedInProfile(new JSONObject().put("id", facebookId).put("name", "Ali Veli")
                .put("first_name", "Ali").put("email", "ali" + facebookId + "@mail.example"));
        // The first pass registers the Facebook account; the second must log in to the same
        // account.
        for (int i = 0; i < 2; i++) {
            LoginActivity activity = start(LoginActivity.class);
            click(activity, R.id.loginWithFbButton);
            waitFor(activity::isFinishing);
            assertEquals(HomeActivity.class, nextStarted(activity));
            assertTrue(prefs().isFacebookLogin());
        }
        // The registered account must accept the first name plus the first four characters of the
        // Facebook id as its username, and the id as its password.
        assertTrue(api("/users/login", "username", "Ali" + facebookId.substring(0, 4), "password", facebookId).getBoolean("success"));
    }

    @Test
    public void facebookLoginWithoutEmailStillLogsIn() throws Exception {
        // The profile has no email field; login must still reach HomeActivity.
        LoginManager.setSignedInProfile(new JSONObject().put("id", String.valueOf(System.nanoTime()))
                .put("name", "Ayse Kaya").put("first_name", "Ayse"));
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.loginWithFbButton);
        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class, nextStarted(activity));
    }

    @Test
    public void pushWithUrlOpensItInTheBrowser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("push", new Push("Derby", "Predict the derby", "https://derby.example"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        SweetAlertDialog dialog = waitForAlert();
        assertEquals("Predict the derby", dialog.getContentText());
        confirm(dialog);
        // Confirming the push dialog starts an ACTION_VIEW intent for the push's URL.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://derby.example", browser.getDataString());
    }
}
