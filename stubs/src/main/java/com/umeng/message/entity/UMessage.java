// Stand-in for Umeng push's UMessage: a push message as its raw JSON.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    private final JSONObject raw;

    public UMessage(JSONObject raw) throws JSONException {
        if (raw == null) {
            throw new JSONException("no message");
        }
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
