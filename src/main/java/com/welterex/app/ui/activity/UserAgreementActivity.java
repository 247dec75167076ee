/*
 * Shows the user agreement page in a WebView, under an action bar titled from resources with a
 * back arrow that closes the screen. The page is loaded after view injection, once the WebView
 * field is bound.
 */
package com.welterex.app.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.welterex.app.R;
import com.welterex.app.util.Constants;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    protected void afterInjection() {
        // The agreement is a plain page, so no script runs in it or in the pages its links open.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constants.USER_AGREEMENT_URL);
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.user_agreement);
    }
}
