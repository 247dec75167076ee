package com.welterex.app.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welterex.app.util.Constants;

/**
 * Sends the API requests. Paths are relative to Constants.BASE_URL, unless the system property
 * BASE_URL_PROPERTY names another base URL, as runs and tests against a local server do.
 */
public class HttpClient {

    public static final String BASE_URL_PROPERTY = "welterex.baseUrl";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String path, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(path), params, responseHandler);
    }

    public static void post(String path, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(path), params, responseHandler);
    }

    private static String getAbsoluteUrl(String path) {
        return System.getProperty(BASE_URL_PROPERTY, Constants.BASE_URL) + path;
    }
}
