/*
 * Runs the settings screen, which offers a password change and a way to contact support. Sessions
 * started through Facebook are refused a password change with a warning; LoginActivity sets that
 * flag. Otherwise a dialog fragment collects the new password and hands it back through
 * changePassword. changePassword posts the password, with the stored user id, to the
 * change-password endpoint. Every outcome ends in a dialog, and the progress dialog is dismissed
 * when the request ends.
 */
package com.welterex.app.ui.activity;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.RequestParams;
import com.welterex.app.R;
import com.welterex.app.http.BaseResponse;
import com.welterex.app.http.BaseResponseHandler;
import com.welterex.app.http.HttpClient;
import com.welterex.app.ui.fragment.ChangePasswordDialogFragment;
import com.welterex.app.util.Constants;
import com.welterex.app.util.DialogUtil;
import com.welterex.app.util.MyLog;
import com.welterex.app.util.Utils;

public class SettingsActivity extends BaseActivity implements ChangePasswordDialogFragment.ChangePasswordCallback {

    @BindView(R.id.changePasswordButton)
    Button changePasswordButton;
    @BindView(R.id.contactUsButton)
    Button contactUsButton;

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void afterInjection() {
        changePasswordButton.setTransformationMethod(null);
        contactUsButton.setTransformationMethod(null);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.settings);
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @OnClick(R.id.changePasswordButton)
    public void onChangePasswordButtonClick() {
        // Facebook accounts use the Facebook id as their server password, which is why changing it
        // here is blocked.
        boolean isFacebookLoggedIn = getPreferencesHelper().isFacebookLogin();
        if (isFacebookLoggedIn) {
            DialogUtil.showSweetAlertDialog(SettingsActivity.this, getString(R.string.warn), getString(R.string.cant_change_password_because_facebook_login),
                    getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        } else {
            ChangePasswordDialogFragment changePasswordDialogFragment = ChangePasswordDialogFragment.newInstance();
            changePasswordDialogFragment.show(getSupportFragmentManager(), ChangePasswordDialogFragment.class.getSimpleName());
            // This activity, as ChangePasswordCallback, receives the entered password through
            // changePassword below.
            changePasswordDialogFragment.setChangePasswordCallback(SettingsActivity.this);
        }
    }

    @OnClick(R.id.contactUsButton)
    public void onContactUsButtonClick() {
        // Passes a fixed support address to Utils.sendEmail.
        Utils.sendEmail(SettingsActivity.this, "support@mail.example");
    }

    /**
     * The user id comes from preferences, where a successful login stored it, so this call assumes
     * a logged-in session.
     */
    @Override
    public void changePassword(String newPassword) {
        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(SettingsActivity.this, getString(R.string.password_changing), R.color.action_bg);

        RequestParams requestParams = new RequestParams();
        // The server identifies the account only by this stored user id; no current password is
        // sent.
        requestParams.put("user_id", getPreferencesHelper().getUserId());
        requestParams.put("password", newPassword);
        HttpClient.post(Constants.CHANGE_PASSWORD, requestParams, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Any refusal from the server gets the generic error, since this endpoint has no
                // dedicated message.
                if (response.isSuccess()) {
                    DialogUtil.showSweetAlertDialog(SettingsActivity.this, getString(R.string.congrats), getString(R.string.password_change_is_success),
                            getString(R.string.ok), SweetAlertDialog.SUCCESS_TYPE);
                } else {
                    DialogUtil.showSweetAlertDialog(SettingsActivity.this, getString(R.string.error), getString(R.string.an_error_occurred),
                            getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(SettingsActivity.this, getString(R.string.error), getString(R.string.an_error_occurred),
                        getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }
}
