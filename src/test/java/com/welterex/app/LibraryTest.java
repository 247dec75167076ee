/*
 * Checks app utilities under Robolectric. MyLog writes only while its static debug flag is set.
 * logout clears the login fields but not the ads flag. navigateToLogin, started from the
 * application context, starts a new, cleared task. BaseResponseHandler parses the raw body and
 * sends only a reply with a success field to onSuccess. ContactUtil returns a contact's first
 * phone number, read from a fake provider registered under the contacts authority.
 */
package com.welterex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.welterex.app.http.BaseResponse;
import com.welterex.app.http.BaseResponseHandler;
import com.welterex.app.util.ContactUtil;
import com.welterex.app.util.MyLog;
import com.welterex.app.util.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class LibraryTest extends AppTest {

    @Test
    public void myLogPrintsOnlyInDebug() {
        // debug is false here, so this message must not reach the log.
        MyLog.log("Scores", "hidden");
        MyLog.debug = true;
        try {
            MyLog.log("Scores", "shown");
            // A null message is also not logged: the count below stays at 1.
            MyLog.log("Scores", (String) null);
        } finally {
            // debug is static, so it is reset in finally to keep it from leaking into other tests.
            MyLog.debug = false;
        }
        assertEquals(1, ShadowLog.getLogsForTag("Scores").size());
        assertEquals("shown", ShadowLog.getLogsForTag("Scores").get(0).msg);
    }

    @Test
    public void logoutKeepsTheAdsSetting() {
        prefs().setUserId(5);
        prefs().setLogin(true);
        prefs().setFacebookLogin(true);
        prefs().setDisableAds(true);
        prefs().logout();
        assertEquals(0, prefs().getUserId());
        assertFalse(prefs().isLogin());
        assertFalse(prefs().isFacebookLogin());
        assertTrue(prefs().isDisableAds());
    }

    @Test
    public void loginFromAnyContextClearsTheTask() {
        // It starts from the application context, not an activity, so FLAG_ACTIVITY_NEW_TASK is
        // required.
        NavigationHelper.getInstance().navigateToLogin(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Masks out any other flags, so only these two are compared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void onlyTheApiReplyReachesOnSuccess() {
        final List<Object> results = new ArrayList<>();
        BaseResponseHandler handler = new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                results.add(response.getDataStr());
            }

            @Override
            public void onError(Throwable error) {
                results.add(error.getClass());
            }
        };
        // A body that is not JSON reaches onError with a JSONException, not onSuccess.
        handler.onSuccess(200, null, "<html>Maintenance</html>");
        // Valid JSON without a "success" field is also turned into a JSONException.
        handler.onSuccess(200, null, "{\"data\":5}");
        // Only this reply reaches onSuccess, and its numeric data comes back as the string "5".
        handler.onSuccess(200, null, "{\"success\":true,\"data\":5}");
        assertEquals(3, results.size());
        assertEquals(org.json.JSONException.class, results.get(0));
        assertEquals(org.json.JSONException.class, results.get(1));
        assertEquals("5", results.get(2));
    }

    @Test
    public void contactPhoneNumberIsTheFirstOne() {
        // Registers Contacts under ContactsContract.AUTHORITY, so ContactUtil's query reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        assertEquals("555 0101", ContactUtil.getPhoneNumber(RuntimeEnvironment.getApplication(), "7"));
        // A contact with no numbers gives "" rather than null.
        assertEquals("", ContactUtil.getPhoneNumber(RuntimeEnvironment.getApplication(), "8"));
    }

    /**
     * A contacts provider where contact 7 has two numbers and no other contact has any.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The contact id is expected in selectionArgs[0]; any other contact gets an empty
            // cursor.
            if (selectionArgs[0].equals("7")) {
                cursor.addRow(new Object[]{"555 0101"});
                cursor.addRow(new Object[]{"555 0102"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
