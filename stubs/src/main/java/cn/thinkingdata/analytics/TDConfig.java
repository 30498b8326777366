// Stand-in for ThinkingData's TDConfig (analytics SDK, not served by Maven Central): the settings of one
// project (app id, server URL, mode, time zone, encryption key).
package cn.thinkingdata.analytics;

import android.content.Context;

import cn.thinkingdata.analytics.encrypt.TDSecreteKey;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TDConfig {
    public enum ModeEnum { NORMAL, DEBUG, DEBUG_ONLY }

    private static final Map<String, TDConfig> INSTANCES = new HashMap<>();

    final Context context;
    final String appId;
    final String serverUrl;
    private ModeEnum mode = ModeEnum.NORMAL;
    private TimeZone defaultTimeZone = TimeZone.getDefault();
    private boolean encrypt;
    private TDSecreteKey secreteKey;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static synchronized TDConfig getInstance(Context context, String appId, String serverUrl) {
        String key = appId + "|" + serverUrl;
        TDConfig config = INSTANCES.get(key);
        if (config == null) {
            config = new TDConfig(context, appId, serverUrl);
            INSTANCES.put(key, config);
        }
        return config;
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public void setDefaultTimeZone(TimeZone zone) {
        this.defaultTimeZone = zone;
    }

    public TimeZone getDefaultTimeZone() {
        return defaultTimeZone;
    }

    public void enableEncrypt(boolean enable) {
        this.encrypt = enable;
    }

    public void setSecretKey(TDSecreteKey key) {
        this.secreteKey = key;
    }

    public TDSecreteKey getSecreteKey() {
        return secreteKey;
    }
}
