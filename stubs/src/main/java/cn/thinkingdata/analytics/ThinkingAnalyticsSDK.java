// Stand-in for ThinkingData's ThinkingAnalyticsSDK (analytics SDK, not served by Maven Central). An outside
// analytics service: events are kept in memory instead of being sent, ids are made and kept like the real
// SDK keeps them (a random device id and distinct id per install, the account id after login).
package cn.thinkingdata.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN }

    private static final Map<TDConfig, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();
    private static volatile long timeOffset;

    private final SharedPreferences prefs;
    private final List<String> tracked = Collections.synchronizedList(new ArrayList<>());
    private JSONObject superProperties = new JSONObject();
    private String accountId;

    private ThinkingAnalyticsSDK(TDConfig config) {
        prefs = config.context.getSharedPreferences("td_standin_" + config.appId, Context.MODE_PRIVATE);
        if (prefs.getString("device_id", null) == null) {
            prefs.edit().putString("device_id", UUID.randomUUID().toString())
                    .putString("distinct_id", UUID.randomUUID().toString()).apply();
        }
        accountId = prefs.getString("account_id", null);
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        ThinkingAnalyticsSDK sdk = INSTANCES.get(config);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(config);
            INSTANCES.put(config, sdk);
        }
        return sdk;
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
        if (types != null && types.contains(AutoTrackEventType.APP_START)) {
            track("ta_app_start", null);
        }
    }

    public String getDistinctId() {
        return prefs.getString("distinct_id", null);
    }

    public String getDeviceId() {
        return prefs.getString("device_id", null);
    }

    public void login(String accountId) {
        this.accountId = accountId;
        prefs.edit().putString("account_id", accountId).apply();
    }

    public void logout() {
        accountId = null;
        prefs.edit().remove("account_id").apply();
    }

    public void track(String eventName, JSONObject properties) {
        tracked.add(eventName);
    }

    public void user_set(JSONObject properties) {
    }

    public void setJsBridge(WebView webView) {
    }
}
