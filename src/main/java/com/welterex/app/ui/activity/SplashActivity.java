/*
 * Shows a splash layout without an action bar, then after 1.5 seconds opens either the home or the
 * login screen, chosen by the saved login flag, and closes itself. The delayed task is posted once
 * injection completes, and any push extra from the launching intent is passed on to the next
 * screen.
 */
package com.welterex.app.ui.activity;

import android.os.Handler;

import com.welterex.app.R;
import com.welterex.app.util.Constants;

public class SplashActivity extends BaseActivity {

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_splash);
    }

    /**
     * Created with the activity on the main thread, so the delayed task runs on the main thread's
     * looper.
     */
    Handler mHandler = new Handler();

    @Override
    protected void afterInjection() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToNext();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay ends opens no next screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void navigateToNext() {
        boolean isLogin = getPreferencesHelper().isLogin();
        if (isLogin) {
            getNavigationHelper().navigateToHome(this, getIntent().getParcelableExtra(Constants.EXTRA_PUSH));
        } else {
            getNavigationHelper().navigateToLogin(this, getIntent().getParcelableExtra(Constants.EXTRA_PUSH));
        }
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}
