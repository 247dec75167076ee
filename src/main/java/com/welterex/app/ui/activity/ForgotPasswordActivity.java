/*
 * Lets a user request a password reset: tapping send checks the typed address locally, and only a
 * valid address is posted to the forgot-password endpoint under the email parameter. A progress
 * dialog stays up while the request runs and is dismissed in onFinish whatever the outcome. The
 * reply then picks a success dialog, a server-reported failure dialog, or a generic error dialog
 * for request errors.
 */
package com.welterex.app.ui.activity;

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

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.sendButton)
    Button sendButton;

    @BindView(R.id.emailED)
    EditText emailED;


    @OnClick(R.id.sendButton)
    public void onSendButtonClick() {
        String email = emailED.getText().toString();
        // An invalid address never reaches the server; the user gets a warning and can edit the
        // field and tap again.
        if (Utils.isValidEmail(email)) {
            doForgotOnServer(email);
        } else {
            DialogUtil.showSweetAlertDialog(this, getString(R.string.error), getString(R.string.please_enter_validated_email_address), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        }
    }


    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_forgot_password);
    }

    @Override
    protected void afterInjection() {
        // Clearing the transformation method removes the button's all-caps styling, so the label
        // shows as written in the string resource.
        sendButton.setTransformationMethod(null);
    }

    @Override
    protected String getActionTitle() {
        return this.getString(R.string.forgot_password);
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }


    private void doForgotOnServer(String email) {
        RequestParams params = new RequestParams();
        params.put("email", email);

        // Created before the post so it is on screen for the whole request, and kept final so the
        // handler's onFinish can dismiss it.
        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(this, getString(R.string.forgot_progress), R.color.action_bg);

        HttpClient.post(Constants.FORGOT_PASSWORD, params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The request completed, and the reply's own success flag picks the dialog:
                // success goes through showSweetAlertDialogWithFinish, a refusal shows the
                // forgot_error message.
                if (baseResponse.isSuccess()) {
                    DialogUtil.showSweetAlertDialogWithFinish(ForgotPasswordActivity.this,
                            ForgotPasswordActivity.this.getString(R.string.congrats),
                            ForgotPasswordActivity.this.getString(R.string.forgot_succcess),
                            ForgotPasswordActivity.this.getString(R.string.ok), SweetAlertDialog.SUCCESS_TYPE);
                } else {
                    DialogUtil.showSweetAlertDialog(ForgotPasswordActivity.this,
                            ForgotPasswordActivity.this.getString(R.string.error),
                            ForgotPasswordActivity.this.getString(R.string.forgot_error),
                            ForgotPasswordActivity.this.getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Request errors are logged and shown with a generic message, apart from a refusal
                // reported inside the reply.
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(ForgotPasswordActivity.this,
                        ForgotPasswordActivity.this.getString(R.string.error),
                        ForgotPasswordActivity.this.getString(R.string.an_error_occurred),
                        ForgotPasswordActivity.this.getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Dismisses only a dialog still on screen, so the call is skipped if it was
                // already closed.
                if (null != loadingProgress && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }


}
