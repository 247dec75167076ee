/*
 * Stand-in for the Facebook SDK's login manager (a sign-in service, not rebuilt here). No Facebook
 * account is on this device, so a login reports a cancel, unless a caller (a test or a run) has set
 * the signed-in profile (id, name, first_name, email) with setSignedInProfile.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

import org.json.JSONObject;

public class LoginManager {

    private static LoginManager instance;

    private static JSONObject signedInProfile;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public static void setSignedInProfile(JSONObject profile) {
        signedInProfile = profile;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (signedInProfile == null) {
            // Answers inside this call, before it returns, so registerCallback must come first;
            // the SDK opens its login screen and reports later through the CallbackManager.
            callback.onCancel();
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(signedInProfile)));
        }
    }
}
