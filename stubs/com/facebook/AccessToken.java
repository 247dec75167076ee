/*
 * Stand-in for the Facebook SDK's access token (a sign-in service, not rebuilt here). It carries
 * the signed-in profile that the sign-in stand-in was given.
 */
package com.facebook;

import org.json.JSONObject;

public class AccessToken {

    final JSONObject profile;

    public AccessToken(JSONObject profile) {
        this.profile = profile;
    }
}
