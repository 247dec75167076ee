/*
 * Wraps one API reply body: the JSON and the success flag are parsed once in the constructor, and
 * each data getter reads the stored object again on every call, so the caller picks the getter
 * that fits the shape it expects.
 */
package com.welterex.app.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The API's reply: {"success": true or false, "data": an object, an array or a value}.
 */
public class BaseResponse {

    private final JSONObject json;

    private final boolean success;

    /**
     * Throws JSONException for a reply that is not the API's JSON.
     */
    public BaseResponse(String body) throws JSONException {
        json = new JSONObject(body);
        // getBoolean throws when success is missing or is not a boolean, so such a body fails at
        // construction.
        success = json.getBoolean("success");
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * null when the data is not an object.
     */
    public JSONObject getData() {
        return json.optJSONObject("data");
    }

    /**
     * null when the data is not an array.
     */
    public JSONArray getDataArray() {
        return json.optJSONArray("data");
    }

    public String getDataStr() {
        return json.optString("data");
    }
}
