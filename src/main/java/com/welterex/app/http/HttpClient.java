/*
 * Sends every API call through one shared asynchronous client and turns a relative path into a
 * full URL when the request is sent. Callers pass a path, parameters and a handler. get and post
 * return at once, and the handler receives the reply later.
 */
package com.welterex.app.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.welterex.app.util.Constants;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Sends the API requests. Paths are relative to Constants.BASE_URL, unless the system property
 * BASE_URL_PROPERTY names another base URL, as runs and tests against a local server do.
 */
public class HttpClient {

    public static final String BASE_URL_PROPERTY = "welterex.baseUrl";

    /**
     * There is one static client for the whole app, so every screen shares its thread pool and
     * settings.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        /**
         * Gives each request its own context over the shared one: requests that run at the same
         * time, as the league detail screen's three do, must not read each other's connection.
         */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // A BasicHttpContext built over the shared context reads through to it but keeps its
            // own writes, so the attributes of one request stay apart from another's.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    public static void get(String path, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(path), params, responseHandler);
    }

    public static void post(String path, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(path), params, responseHandler);
    }

    private static String getAbsoluteUrl(String path) {
        // The property is read on every call, so a change takes effect with the next request. The
        // base and the path are joined as they stand, with no separator added, so one of them must
        // carry the slash.
        return System.getProperty(BASE_URL_PROPERTY, Constants.BASE_URL) + path;
    }
}
