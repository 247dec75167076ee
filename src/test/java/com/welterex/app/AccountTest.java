/*
 * Drives the account screens under Robolectric. Each test fills EditTexts, clicks a button, waits
 * for the resulting SweetAlertDialog and compares its text with a string resource. Server-side
 * results are then checked through AppTest.api with the test's own HTTP calls. Because the API
 * server lives for the whole JVM, registered usernames are made unique, and every test relies on
 * AppTest's per-test reset.
 */
package com.welterex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welterex.app.ui.activity.ForgotPasswordActivity;
import com.welterex.app.ui.activity.RegisterActivity;
import com.welterex.app.ui.activity.SettingsActivity;
import com.welterex.app.ui.activity.UserAgreementActivity;
import com.welterex.app.util.Constants;

import java.util.Arrays;

import org.junit.Test;

public class AccountTest extends AppTest {

    /**
     * Casts the view to EditText, so the id must belong to an EditText or the cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills all four fields, always with the password "secret", and submits. It returns the
     * activity so the caller can read string resources and the alert.
     */
    private static RegisterActivity register(String name, String username, String email) {
        RegisterActivity activity = start(RegisterActivity.class);
        type(activity, R.id.nameED, name);
        type(activity, R.id.usernameED, username);
        type(activity, R.id.emailED, email);
        type(activity, R.id.passwordED, "secret");
        click(activity, R.id.createAccountButton);
        return activity;
    }

    @Test
    public void registerCreatesTheAccountAndCloses() throws Exception {
        // nanoTime keeps the username unique on the shared server across tests and runs.
        String username = "reg" + System.nanoTime();
        RegisterActivity activity = register("New User", username, username + "@mail.example");
        SweetAlertDialog dialog = waitForAlert();
        assertEquals(activity.getString(R.string.register_success), dialog.getContentText());
        confirm(dialog);
        assertTrue(activity.isFinishing());
        // Logging in through the API proves the server stored the account with the typed password.
        assertTrue(api("/users/login", "username", username, "password", "secret").getBoolean("success"));

        // The same username with a different email must be rejected, which shows register_error.
        activity = register("Other User", username, "other@mail.example");
        assertEquals(activity.getString(R.string.register_error), waitForAlert().getContentText());
    }

    @Test
    public void registerWarnsBeforeSending() {
        // An empty name and then a malformed address each produce their own warning.
        RegisterActivity activity = register("", "someone", "someone@mail.example");
        assertEquals(activity.getString(R.string.please_check_all_empty_fields), waitForAlert().getContentText());
        activity = register("Some One", "someone", "not-an-address");
        assertEquals(activity.getString(R.string.please_enter_validated_email_address), waitForAlert().getContentText());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        RegisterActivity activity = start(RegisterActivity.class);
        click(activity, R.id.userAgreementTV);
        assertEquals(UserAgreementActivity.class, nextStarted(activity));
        WebView webView = start(UserAgreementActivity.class).findViewById(R.id.webView);
        assertEquals(Constants.USER_AGREEMENT_URL, shadowOf(webView).getLastLoadedUrl());
        // The agreement page must load the configured URL with JavaScript left off.
        assertFalse(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void forgotPasswordAnswersForKnownAndUnknownAddresses() throws Exception {
        // The email built here is the same one newUser registered, so it is a known address.
        String email = newUser(false) + "@mail.example";
        // Three cases in one loop: "bad address" has a space and gets the invalid-email warning,
        // the unknown address gets forgot_error, and the registered one gets the success alert and
        // closes the screen.
        for (String address : Arrays.asList("bad address", "nobody@mail.example", email)) {
            ForgotPasswordActivity activity = start(ForgotPasswordActivity.class);
            type(activity, R.id.emailED, address);
            click(activity, R.id.sendButton);
            SweetAlertDialog dialog = waitForAlert();
            if (address.equals(email)) {
                assertEquals(activity.getString(R.string.forgot_succcess), dialog.getContentText());
                confirm(dialog);
                assertTrue(activity.isFinishing());
            } else {
                assertEquals(activity.getString(address.contains(" ") ? R.string.please_enter_validated_email_address : R.string.forgot_error),
                        dialog.getContentText());
            }
        }
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        String username = newUser(true);
        SettingsActivity activity = start(SettingsActivity.class);
        click(activity, R.id.changePasswordButton);
        // The change-password dialog is found by the tag it was added under.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordDialogFragment");
        ((EditText) dialog.getView().findViewById(R.id.passwordED)).setText("newSecret");
        dialog.getView().findViewById(R.id.okButton).performClick();
        assertEquals(activity.getString(R.string.password_change_is_success), waitForAlert().getContentText());
        // A login with the new password succeeding shows the server applied the change.
        assertTrue(api("/users/login", "username", username, "password", "newSecret").getBoolean("success"));
    }

    @Test
    public void facebookUserGetsAWarningAndContactUsWritesAnEmail() {
        // The Facebook flag is set before the screen starts, so the password button only warns.
        prefs().setFacebookLogin(true);
        SettingsActivity activity = start(SettingsActivity.class);
        click(activity, R.id.changePasswordButton);
        assertEquals(activity.getString(R.string.cant_change_password_because_facebook_login), waitForAlert().getContentText());
        // No dialog was added, proving the warning replaced the dialog instead of coming with it.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordDialogFragment"));
        click(activity, R.id.contactUsButton);
        // Contact us must hand off a SENDTO intent whose mailto data is the support address.
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@mail.example", email.getDataString());
    }
}
