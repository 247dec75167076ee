/*
 * launch resolves the launcher activity from the package manager instead of naming a class, builds
 * it with an optional push extra, and then runs the main looper 1.5 s ahead so that delayed work
 * the splash posted can run. Each test then checks the next started activity, which depends on the
 * stored login flag.
 */
package com.welterex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.welterex.app.ui.activity.HomeActivity;
import com.welterex.app.ui.activity.LoginActivity;
import com.welterex.app.vo.Push;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the manifest's launcher activity, launched as the launcher does, against the
 * API replacement server. It prints the screen that the start reaches.
 */
public class SplashActivityTest extends AppTest {

    @SuppressWarnings("unchecked")
    private Activity launch(Push push) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first activity that answers the launcher intent.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(context, launcher.activityInfo.name).putExtra("push", push);
        Activity splash = Robolectric.buildActivity((Class<Activity>) Class.forName(launcher.activityInfo.name), intent).setup().get();
        // Moves the main looper's clock ahead by 1.5 s, so posted work due within that time runs
        // before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    @Test
    public void loggedOutStartReachesLogin() throws Exception {
        Activity splash = launch(null);
        Class<?> reached = nextStarted(splash);
        System.out.println("The start reached " + reached.getSimpleName());
        assertEquals(LoginActivity.class, reached);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInStartReachesHomeWithThePush() throws Exception {
        // Only the login flag is set; no user id is stored.
        prefs().setLogin(true);
        Intent next = shadowOf(launch(new Push("Goal", "News", "https://news.example"))).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The push from the launch intent must be passed on to HomeActivity with its URL.
        assertEquals("https://news.example", ((Push) next.getParcelableExtra("push")).getUrl());
    }
}
