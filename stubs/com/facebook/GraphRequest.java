/*
 * Stand-in for the Facebook SDK's Graph API request (a sign-in service, not rebuilt here). The
 * "me" request hands the token's profile to its callback on the main thread; it asks no server.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * The profile always holds every field, so the requested fields are not read.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        // The callback runs only once the main looper is idled, with an empty GraphResponse; the
        // SDK sends the request to the Graph API and gives the server's reply.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(accessToken.profile, new GraphResponse());
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
