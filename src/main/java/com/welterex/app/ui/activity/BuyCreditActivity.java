/*
 * Drives a purchase in two stages: the store charges the user through BillingClient, then the
 * server records what was bought, and only a confirmed server reply marks the purchase as saved.
 * Each button picks a CreditType, whose text serves as the product id in both stages. Server calls
 * go through postPurchase, which owns the loading and error dialogs and takes the next step as a
 * Runnable, so the combined product chains two posts.
 */
package com.welterex.app.ui.activity;

import butterknife.OnClick;

import billing.BillingClient;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.RequestParams;
import com.welterex.app.R;
import com.welterex.app.http.BaseResponse;
import com.welterex.app.http.BaseResponseHandler;
import com.welterex.app.http.HttpClient;
import com.welterex.app.util.Constants;
import com.welterex.app.util.DialogUtil;
import com.welterex.app.util.MyLog;
import com.welterex.app.vo.CreditType;

/**
 * Sells the CreditType products through the store's billing. A paid credit product is added on
 * the server, and a paid ads product turns the ads off; then the screen returns RESULT_OK.
 */
public class BuyCreditActivity extends BaseActivity {

    @OnClick(R.id.credit20Button)
    public void onCredit20ButtonClick() {
        purchase(CreditType.CREDIT_20);
    }

    @OnClick(R.id.credit50Button)
    public void onCredit50ButtonClick() {
        purchase(CreditType.CREDIT_50);
    }

    @OnClick(R.id.disableAdsButton)
    public void onDisableAdsButtonClick() {
        purchase(CreditType.DISABLE_ADS);
    }

    @OnClick(R.id.credit30WithDisableAdsButton)
    public void onCredit30WithDisableAdsButtonClick() {
        purchase(CreditType.CREDIT_30_WITH_DISABLE_ADS);
    }

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_buy_credit);
    }

    /**
     * Nothing to set up here: the view binding connects the buttons to their handlers.
     */
    @Override
    protected void afterInjection() {

    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.buy_credit);
    }

    private void purchase(final CreditType creditType) {
        // creditType.toString() must match the store's product id, because the same text is later
        // sent to the server as product_id.
        BillingClient.purchase(this, creditType.toString(), new BillingClient.PurchaseListener() {
            @Override
            public void onPurchaseFinished(String productId, boolean paid) {
                // A purchase that is not paid stops here with an error dialog and no server call.
                if (!paid) {
                    DialogUtil.showSweetAlertDialog(BuyCreditActivity.this, getString(R.string.error), getString(R.string.purchase_not_completed),
                            getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                } else if (creditType == CreditType.DISABLE_ADS) {
                    // The ads-only product skips the credit endpoint and goes straight to
                    // HIDE_ADS.
                    hideAdsOnServer();
                } else {
                    buyCreditOnServer(creditType);
                }
            }
        });
    }

    private void buyCreditOnServer(final CreditType creditType) {
        RequestParams params = new RequestParams();
        params.put("user_id", getPreferencesHelper().getUserId());
        params.put("product_id", creditType.toString());
        // The next step runs only after the server confirms the credit.
        postPurchase(Constants.BUY_CREDIT, params, new Runnable() {
            @Override
            public void run() {
                // This product also turns the ads off.
                if (creditType == CreditType.CREDIT_30_WITH_DISABLE_ADS) {
                    // This is a chained second post: the credit is already stored, so if this post
                    // fails the error shows but the credits stay added.
                    hideAdsOnServer();
                } else {
                    onPurchaseSaved();
                }
            }
        });
    }

    private void hideAdsOnServer() {
        RequestParams params = new RequestParams();
        params.put("user_id", getPreferencesHelper().getUserId());
        postPurchase(Constants.HIDE_ADS, params, new Runnable() {
            @Override
            public void run() {
                // The local flag is set only after the server accepts, so a refused or failed post
                // leaves the ads on.
                getPreferencesHelper().setDisableAds(true);
                onPurchaseSaved();
            }
        });
    }

    private void onPurchaseSaved() {
        // The result is set before the finishing dialog, so the caller sees RESULT_OK when this
        // screen closes.
        setResult(RESULT_OK);
        DialogUtil.showSweetAlertDialogWithFinish(this, getString(R.string.congrats), getString(R.string.purchase_success),
                getString(R.string.ok), SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * Posts a paid purchase and runs onSaved once the server has stored it.
     */
    private void postPurchase(String path, RequestParams params, final Runnable onSaved) {
        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(this, getString(R.string.loading), R.color.action_bg);
        HttpClient.post(path, params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A reply with success false counts as a failure and shares the network error's
                // log entry and error dialog.
                if (response.isSuccess()) {
                    onSaved.run();
                } else {
                    onError(new IllegalStateException("Purchase refused"));
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(BuyCreditActivity.this, getString(R.string.error), getString(R.string.an_error_occurred),
                        getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }

            @Override
            public void onFinish() {
                // onFinish follows both outcomes, so the loading dialog closes after success and
                // after failure alike.
                super.onFinish();
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }
}
