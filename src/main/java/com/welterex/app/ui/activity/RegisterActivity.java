/*
 * Runs the account-creation screen. A click on the create button checks that all four fields are
 * filled and that the email passes Utils.isValidEmail, then posts the values to the register
 * endpoint. A success shows a congratulation dialog, a refusal shows the register error, and a
 * transport failure shows the generic error. The progress dialog shown during the request is
 * dismissed when the request ends. The left action-bar button closes the screen, and the agreement
 * link opens the user agreement.
 */
package com.welterex.app.ui.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.RequestParams;
import com.welterex.app.R;
import com.welterex.app.http.BaseResponse;
import com.welterex.app.http.BaseResponseHandler;
import com.welterex.app.http.HttpClient;
import com.welterex.app.util.Constants;
import com.welterex.app.util.DialogUtil;
import com.welterex.app.util.MyLog;
import com.welterex.app.util.Utils;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.createAccountButton)
    Button createAccountButton;
    @BindView(R.id.nameED)
    EditText nameED;
    @BindView(R.id.usernameED)
    EditText usernameED;
    @BindView(R.id.emailED)
    EditText emailED;
    @BindView(R.id.passwordED)
    EditText passwordED;

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void afterInjection() {
        // A null transformation method keeps the button label exactly as written in the resources.
        createAccountButton.setTransformationMethod(null);
    }

    @Override
    protected int actionLeftMenuDrawable() {
        // Together with onLeftButtonClick, this turns the action bar's left button into a back
        // arrow that closes the screen.
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.create_account);
    }

    @OnClick(R.id.userAgreementTV)
    public void onUserAgreementTVClick() {
        getNavigationHelper().navigateToUserAgreement(RegisterActivity.this);
    }

    @OnClick(R.id.createAccountButton)
    public void onCreateAccountButtonClick() {
        String nameSurname = nameED.getText().toString();
        String username = usernameED.getText().toString();
        String email = emailED.getText().toString();
        String password = passwordED.getText().toString();
        // The empty-field check runs first, so the email format is only judged once every field
        // has text. Either failure shows a warning and sends nothing to the server.
        if (TextUtils.isEmpty(nameSurname) || TextUtils.isEmpty(username) || TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            DialogUtil.showSweetAlertDialog(RegisterActivity.this, getString(R.string.error), getString(R.string.please_check_all_empty_fields),
                    getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        } else {
            if (!Utils.isValidEmail(email)) {
                DialogUtil.showSweetAlertDialog(RegisterActivity.this, getString(R.string.error), getString(R.string.please_enter_validated_email_address),
                        getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
            } else {
                doRegisterOnServer(nameSurname, username, email, password);
            }
        }
    }

    /**
     * Unlike the login calls, a successful registration stores no session and does not navigate
     * home.
     */
    private void doRegisterOnServer(String nameSurname, String username, String email, String password) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("fullname", nameSurname);
        requestParams.put("username", username);
        requestParams.put("email", email);
        requestParams.put("password", password);

        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(RegisterActivity.this, getString(R.string.register_progress), R.color.action_bg);
        HttpClient.post(Constants.REGISTER, requestParams, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only a success flag from the server counts as success. A well-formed response
                // with a failure flag gets the register error rather than the generic one.
                if (response.isSuccess()) {
                    DialogUtil.showSweetAlertDialogWithFinish(RegisterActivity.this, getString(R.string.congrats), getString(R.string.register_success),
                            getString(R.string.ok), SweetAlertDialog.SUCCESS_TYPE);
                } else {
                    DialogUtil.showSweetAlertDialog(RegisterActivity.this, getString(R.string.error), getString(R.string.register_error),
                            getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(RegisterActivity.this, getString(R.string.error), getString(R.string.an_error_occurred),
                        getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the progress dialog when the request ends, but only if it is still
                // showing.
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }
}
