/*
 * Adapts the HTTP library's text callbacks to the API's reply format, parsing each successful body
 * once and splitting the outcomes into two abstract hooks.
 */
package com.welterex.app.http;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;

/**
 * Hands a reply to onSuccess as a BaseResponse, and a failed request or a reply that is not the
 * API's JSON to onError. onFinish follows either.
 */
public abstract class BaseResponseHandler extends TextHttpResponseHandler {

    public abstract void onSuccess(BaseResponse response);

    public abstract void onError(Throwable error);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        BaseResponse response;
        try {
            // A reply whose success flag is false still parses and reaches onSuccess, so callers
            // must check isSuccess themselves.
            response = new BaseResponse(responseString);
        } catch (JSONException e) {
            onError(e);
            return;
        }
        onSuccess(response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The body of a failed request is dropped; only the throwable is passed on.
        onError(throwable);
    }
}
