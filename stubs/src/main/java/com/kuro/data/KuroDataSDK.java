// Stand-in for com.kuro.data's KuroDataSDK (an analytics SDK with no public coordinates). An outside
// analytics service: events are kept in memory instead of being sent; the distinct id is made once per
// install and kept, the account id follows login and logout.
package com.kuro.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class KuroDataSDK {
    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN }

    private static volatile long timeOffset;

    private final SharedPreferences prefs;
    private final List<String> tracked = Collections.synchronizedList(new ArrayList<>());
    private JSONObject superProperties = new JSONObject();

    private KuroDataSDK(KRConfig config) {
        prefs = config.context.getSharedPreferences("kr_standin_" + config.appId, Context.MODE_PRIVATE);
        if (prefs.getString("distinct_id", null) == null) {
            prefs.edit().putString("distinct_id", UUID.randomUUID().toString()).apply();
        }
    }

    public static KuroDataSDK sharedInstance(KRConfig config) {
        return new KuroDataSDK(config);
    }

    public static void enableTrackLog(boolean enable) {
    }

    /** The stand-in reaches no NTP server: the local clock is kept. */
    public static void calibrateTimeWithNtp(String... servers) {
        timeOffset = 0;
    }

    public static void calibrateTime(long timestamp) {
        timeOffset = timestamp - System.currentTimeMillis();
    }

    public void setSuperProperties(JSONObject properties) {
        superProperties = properties == null ? new JSONObject() : properties;
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
    }

    public String getDistinctId() {
        return prefs.getString("distinct_id", null);
    }

    public void login(String accountId) {
        prefs.edit().putString("account_id", accountId).apply();
    }

    public void logout() {
        prefs.edit().remove("account_id").apply();
    }

    public void track(String eventName, JSONObject properties) {
        tracked.add(eventName);
    }

    public void user_set(JSONObject properties) {
    }

    public void setJsBridge(WebView webView) {
    }

    /** Page views of fragments are not collected by the stand-in. */
    public void trackFragmentAppViewScreen() {
    }
}
