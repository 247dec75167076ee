/*
 * Persists the user id, the login state, a login-type flag and an ads-disabling flag in the app's
 * default SharedPreferences. Access goes through a lazily created singleton that keeps one shared
 * Editor. Each setter writes one key and commits synchronously. Logout removes the three session
 * keys and keeps the ads flag.
 */
package com.welterex.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesHelper {

    private static final String PROP_DISABLE_ADS = "disable.ads";
    private static final String PROP_LOGIN = "login";
    private static final String PROP_USER_ID = "user.id";
    private static final String PROP_FACEBOOK_LOGIN = "facebook.login";

    private static PreferencesHelper instance;

    private SharedPreferences mPreferences;

    private SharedPreferences.Editor mEditor;

    private PreferencesHelper(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mEditor = mPreferences.edit();
    }

    /**
     * Only the context from the first call is used; later calls ignore their argument.
     */
    public static PreferencesHelper getInstance(Context context) {
        if (instance == null)
            instance = new PreferencesHelper(context);

        return instance;
    }

    public void setUserId(int userId) {
        mEditor.putInt(PROP_USER_ID, userId);
        mEditor.commit();
    }

    public int getUserId() {
        // Returns 0 when no id has been stored, which includes the period after logout.
        return mPreferences.getInt(PROP_USER_ID, 0);
    }

    public void setFacebookLogin(boolean isFacebookLogin) {
        mEditor.putBoolean(PROP_FACEBOOK_LOGIN, isFacebookLogin);
        mEditor.commit();
    }

    public boolean isFacebookLogin() {
        return mPreferences.getBoolean(PROP_FACEBOOK_LOGIN, false);
    }

    public void setLogin(boolean isLogin) {
        mEditor.putBoolean(PROP_LOGIN, isLogin);
        mEditor.commit();
    }

    public boolean isLogin() {
        return mPreferences.getBoolean(PROP_LOGIN, false);
    }

    public void setDisableAds(boolean disableAds) {
        mEditor.putBoolean(PROP_DISABLE_ADS, disableAds);
        mEditor.commit();
    }

    public boolean isDisableAds() {
        return mPreferences.getBoolean(PROP_DISABLE_ADS, false);
    }

    /**
     * The ads flag is not removed, so it outlives logout.
     */
    public void logout() {
        mEditor.remove(PROP_USER_ID);
        mEditor.remove(PROP_LOGIN);
        mEditor.remove(PROP_FACEBOOK_LOGIN);
        // apply writes to disk in the background, unlike the setters' commit. Reads through
        // mPreferences still see the removals at once.
        mEditor.apply();
    }
}
