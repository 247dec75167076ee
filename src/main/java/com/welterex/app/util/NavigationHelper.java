/*
 * Builds an explicit Intent for each app screen and starts it from the Context the caller passes
 * in. It is a lazily created singleton that holds no other state. The login and home launches
 * clear the current task, so the new screen becomes the task's only activity. The other launches
 * stack on top of the caller. Some launches carry extras under keys from Constants: an optional
 * push Parcelable for login and home, and a LeagueType for league detail.
 */
package com.welterex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.welterex.app.ui.activity.BuyCreditActivity;
import com.welterex.app.ui.activity.ContestAwardsActivity;
import com.welterex.app.ui.activity.ContestRulesActivity;
import com.welterex.app.ui.activity.ForgotPasswordActivity;
import com.welterex.app.ui.activity.HomeActivity;
import com.welterex.app.ui.activity.LeaderBoardActivity;
import com.welterex.app.ui.activity.LeagueDetailActivity;
import com.welterex.app.ui.activity.LoginActivity;
import com.welterex.app.ui.activity.RegisterActivity;
import com.welterex.app.ui.activity.SettingsActivity;
import com.welterex.app.ui.activity.UserAgreementActivity;
import com.welterex.app.vo.LeagueType;

public class NavigationHelper {

    private static NavigationHelper instance;

    private NavigationHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static NavigationHelper getInstance() {
        if (instance == null)
            instance = new NavigationHelper();

        return instance;
    }

    public void navigateToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the existing task, so Back cannot return to
        // earlier screens. NEW_TASK also lets a non-Activity Context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void navigateToLogin(Context context, Parcelable push) {
        Intent intent = new Intent(context, LoginActivity.class);
        // If push is null, it is stored as a null extra, and reading it back yields null.
        intent.putExtra(Constants.EXTRA_PUSH, push);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void navigateToRegister(Context context) {
        // No flags are set, so the screen stacks above the caller and Back returns to the caller.
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    public void navigateToForgotPassword(Context context) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(intent);
    }

    public void navigateToUserAgreement(Context context) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        context.startActivity(intent);
    }

    public void navigateToHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void navigateToHome(Context context, Parcelable push) {
        Intent intent = new Intent(context, HomeActivity.class);
        // The same task clearing as the plain home launch, with the push Parcelable added under
        // EXTRA_PUSH.
        intent.putExtra(Constants.EXTRA_PUSH, push);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void navigateToBuyCredit(Context context) {
        Intent intent = new Intent(context, BuyCreditActivity.class);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The result comes
     * back to that Activity's onActivityResult with reqCode.
     */
    public void navigateToBuyCreditWithResult(Context context, int reqCode) {
        Intent intent = new Intent(context, BuyCreditActivity.class);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    public void navigateToLeaderBoard(Context context) {
        Intent intent = new Intent(context, LeaderBoardActivity.class);
        context.startActivity(intent);
    }

    public void navigateToContestRules(Context context) {
        Intent intent = new Intent(context, ContestRulesActivity.class);
        context.startActivity(intent);
    }

    public void navigateToContestAwards(Context context) {
        Intent intent = new Intent(context, ContestAwardsActivity.class);
        context.startActivity(intent);
    }

    public void navigateToSettings(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    public void navigateToLeagueDetail(Context context, LeagueType leagueType) {
        Intent intent = new Intent(context, LeagueDetailActivity.class);
        // LeagueType is an enum and therefore Serializable, so this call uses the Serializable
        // overload of putExtra.
        intent.putExtra(Constants.EXTRA_LEAGUE_TYPE, leagueType);
        context.startActivity(intent);
    }
}
