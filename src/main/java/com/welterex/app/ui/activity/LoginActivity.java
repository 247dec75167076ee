/*
 * Runs the sign-in screen, which has two ways to reach a logged-in session. The plain path checks
 * that both fields are non-empty and posts them to the login endpoint. The Facebook path asks the
 * SDK for a login and reads the profile through a Graph request. It then posts a derived username
 * and the Facebook id to the same endpoint, and registers the user instead when the server
 * refuses. Every success stores the user id and login flags through the preferences helper, opens
 * home and finishes this activity. On start the screen also offers any push payload carried in the
 * launching intent.
 */
package com.welterex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.loopj.android.http.RequestParams;
import com.welterex.app.R;
import com.welterex.app.http.BaseResponse;
import com.welterex.app.http.BaseResponseHandler;
import com.welterex.app.http.HttpClient;
import com.welterex.app.util.Constants;
import com.welterex.app.util.DialogUtil;
import com.welterex.app.util.MyLog;
import com.welterex.app.util.Utils;
import com.welterex.app.vo.Push;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound fields stay null until LoginActivity_ViewBinding fills them from the layout, so
 * afterInjection and every click handler depend on that binding having run first.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.loginWithFbTV)
    TextView loginWithFbTV;
    @BindView(R.id.usernameED)
    EditText usernameED;
    @BindView(R.id.passwordED)
    EditText passwordED;

    /**
     * Passes activity results to the Facebook SDK so it can complete a login. It is created in
     * initFacebook and fed from onActivityResult, so it must exist before the Facebook button can
     * be used.
     */
    CallbackManager callbackManager;

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void afterInjection() {
        // A null transformation method shows the labels as written in the resources, rather than
        // in the all-caps style buttons get by default.
        loginButton.setTransformationMethod(null);
        loginWithFbTV.setTransformationMethod(null);

        // initFacebook must run before any click reaches onLoginWithFbButtonClick or any result
        // reaches onActivityResult, since both read callbackManager.
        initFacebook();
        checkPush();
    }

    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the LoginManager callback registered in
        // onLoginWithFbButtonClick would never receive the login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.loginButton)
    public void onLoginButtonClick() {
        String username = usernameED.getText().toString();
        String password = passwordED.getText().toString();
        // TextUtils.isEmpty only treats null or zero-length text as empty, so a username made of
        // spaces is still sent to the server.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.please_check_all_empty_fields),
                    getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        } else {
            doLoginOnServer(username, password);
        }
    }

    @OnClick(R.id.createAccountTV)
    public void onCreateAccountTVClick() {
        getNavigationHelper().navigateToRegister(LoginActivity.this);
    }

    @OnClick(R.id.forgotMyPasswordTV)
    public void onForgotMyPasswordTVClick() {
        getNavigationHelper().navigateToForgotPassword(LoginActivity.this);
    }

    @OnClick(R.id.loginWithFbButton)
    public void onLoginWithFbButtonClick() {
        // Only the public profile and email read permissions are requested. The Graph request
        // below can only return an address when email is granted.
        final List<String> permissionList = Arrays.asList("public_profile", "email");
        // The callback is registered on each click just before the login starts. The SDK later
        // reaches it through callbackManager when the result comes back in onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // Fetches the signed-in user's own profile with the new access token. The fields
                // arrive later, in onCompleted.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // A failed profile request hands over no object.
                                if (object == null) {
                                    DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.an_error_occurred),
                                            getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                                    return;
                                }
                                try {
                                    // getString throws JSONException when a key is missing, so
                                    // name, first_name and id are all required. If any is absent,
                                    // the flow ends in the error dialog below.
                                    String name = object.getString("name");
                                    String firstName = object.getString("first_name");
                                    String facebookId = object.getString("id");
                                    // The email is missing when the user declines that permission.
                                    String email = object.optString("email");
                                    // Hands off to the server login, which may go on into
                                    // registration.
                                    doFacebookLoginOnServer(facebookId, name, firstName, email);
                                } catch (JSONException e) {
                                    MyLog.log(e);
                                    DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.an_error_occurred),
                                            getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                                }
                            }
                        });

                Bundle parameters = new Bundle();
                // Lists the profile fields the request returns. Of these, only name, first_name,
                // id and email are read in onCompleted.
                parameters.putString("fields", "first_name,last_name,name,email,gender");
                request.setParameters(parameters);
                // Returns at once without waiting; the flow resumes in onCompleted when the
                // response arrives.
                request.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.an_error_occurred),
                        getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }
        });
        // Opens the SDK login; its result returns through onActivityResult to the callback
        // registered above.
        LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, permissionList);
    }

    /**
     * Posts the typed credentials to the login endpoint, with a progress dialog showing for the
     * whole request. A success response carrying user_id saves the session as a non-Facebook login
     * and replaces this screen with home. A refused login shows the login error, while a transport
     * failure or a success body without user_id shows the generic error.
     */
    private void doLoginOnServer(String username, String password) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        requestParams.put("password", password);

        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(LoginActivity.this, getString(R.string.login_progress), R.color.action_bg);
        HttpClient.post(Constants.LOGIN, requestParams, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    try {
                        int userId = response.getData().getInt("user_id");
                        // hideads defaults to false when the server leaves it out, so ads stay
                        // enabled in that case.
                        boolean isAdsDisabled = response.getData().optBoolean("hideads", false);
                        getPreferencesHelper().setUserId(userId);
                        getPreferencesHelper().setLogin(true);
                        // Marks the session as a password login. SettingsActivity reads this flag
                        // to decide whether the password may be changed.
                        getPreferencesHelper().setFacebookLogin(false);
                        getPreferencesHelper().setDisableAds(isAdsDisabled);
                        getNavigationHelper().navigateToHome(LoginActivity.this);
                        // Finishing removes the login screen from the back stack, so pressing back
                        // on home does not return here.
                        finish();
                    } catch (JSONException e) {
                        // A missing user_id is sent to the same handler as a network failure, so
                        // the user sees the generic error.
                        onError(e);
                    }
                } else {
                    DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.login_error),
                            getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.an_error_occurred),
                        getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the progress dialog when the request ends, but only if it still exists
                // and is showing.
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }

    /**
     * Logs in a Facebook user with a username derived from the profile and the Facebook id as the
     * password. A refused login is taken to mean there is no account yet, and the same values go
     * on to doFacebookRegisterOnServer, which shows its own progress dialog. Only network errors
     * and a success without user_id show the generic error here.
     */
    private void doFacebookLoginOnServer(final String facebookId, final String name, String firstName, final String email) {
        // Facebook users get a username built from the first name and the start of the Facebook id
        final String username = firstName + facebookId.substring(0, 4);
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        requestParams.put("password", facebookId);

        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(LoginActivity.this, getString(R.string.login_progress), R.color.action_bg);
        HttpClient.post(Constants.LOGIN, requestParams, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    try {
                        int userId = response.getData().getInt("user_id");
                        boolean isAdsDisabled = response.getData().optBoolean("hideads", false);
                        getPreferencesHelper().setUserId(userId);
                        getPreferencesHelper().setLogin(true);
                        // Flags the session as a Facebook login, which makes SettingsActivity
                        // refuse a password change.
                        getPreferencesHelper().setFacebookLogin(true);
                        getPreferencesHelper().setDisableAds(isAdsDisabled);
                        getNavigationHelper().navigateToHome(LoginActivity.this);
                        finish();
                    } catch (JSONException e) {
                        onError(e);
                    }
                } else {
                    // No account yet for this Facebook user, register one
                    doFacebookRegisterOnServer(facebookId, name, username, email);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.an_error_occurred),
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

    /**
     * Creates an account of type facebook from the profile's full name and email, the derived
     * username and the Facebook id as the password. A success stores the user id and login flags
     * and opens home, as the logins do.
     */
    private void doFacebookRegisterOnServer(String facebookId, String name, String username, String email) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("fullname", name);
        requestParams.put("username", username);
        // email can be an empty string here, because optString returns an empty string for a
        // missing key.
        requestParams.put("email", email);
        requestParams.put("password", facebookId);
        requestParams.put("type", "facebook");

        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(LoginActivity.this, getString(R.string.login_progress), R.color.action_bg);
        HttpClient.post(Constants.REGISTER, requestParams, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    try {
                        int userId = response.getData().getInt("user_id");
                        getPreferencesHelper().setUserId(userId);
                        getPreferencesHelper().setLogin(true);
                        getPreferencesHelper().setFacebookLogin(true);
                        getNavigationHelper().navigateToHome(LoginActivity.this);
                        finish();
                    } catch (JSONException e) {
                        onError(e);
                    }
                } else {
                    // A refusal at this step ends the Facebook flow with the register-specific
                    // error message.
                    DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.facebook_register_error),
                            getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.an_error_occurred),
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

    /**
     * Reads a Push from the launching intent. Only when it carries a non-empty URL does it show
     * its title and content with a choice to open the URL; a push without a URL shows nothing.
     */
    private void checkPush() {
        final Push push = getIntent().getParcelableExtra(Constants.EXTRA_PUSH);

        if (push != null && !TextUtils.isEmpty(push.getUrl())) {
            DialogUtil.showYesNoSweetAlertDialog(this, push.getTitle(), push.getContent(),
                    getString(R.string.go_web_site), getString(R.string.close),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The dialog is dismissed before the browser opens, so it is gone when
                            // the user comes back.
                            sweetAlertDialog.dismiss();
                            Utils.openWebBrowserIntent(LoginActivity.this, push.getUrl());
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, SweetAlertDialog.SUCCESS_TYPE);
        }
    }
}
