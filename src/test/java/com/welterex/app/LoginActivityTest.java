package com.welterex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welterex.app.http.HttpClient;
import com.welterex.app.ui.activity.HomeActivity;
import com.welterex.app.ui.activity.LoginActivity;

import org.junit.Test;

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
        String username = newUser(false);
        LoginActivity activity = login(username, "secret");
        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class, nextStarted(activity));
        assertTrue(prefs().isLogin());
        assertTrue(prefs().getUserId() > 0);
        assertFalse(prefs().isFacebookLogin());
    }

    @Test
    public void loginProblemsShowTheirDialogs() throws Exception {
        SweetAlertDialog dialog = waitForAlertAfter(login("", "secret"));
        assertEquals(SweetAlertDialog.WARNING_TYPE, dialog.getAlerType());
        String username = newUser(false);
        dialog = waitForAlertAfter(login(username, "wrong"));
        assertEquals(login(username, "wrong").getString(R.string.login_error), dialog.getContentText());
        assertFalse(prefs().isLogin());
    }

    @Test
    public void serverDownShowsAnError() throws Exception {
        String baseUrl = System.getProperty(HttpClient.BASE_URL_PROPERTY);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        try {
            long t = System.currentTimeMillis();
            LoginActivity activity = login("someone", "secret");
            SweetAlertDialog dialog = waitForAlert();
            System.out.println("took " + (System.currentTimeMillis() - t));
            assertEquals(activity.getString(R.string.an_error_occurred), dialog.getContentText());
        } finally {
            System.setProperty(HttpClient.BASE_URL_PROPERTY, baseUrl);
        }
    }

    private static SweetAlertDialog waitForAlertAfter(LoginActivity activity) {
        return waitForAlert();
    }
}
