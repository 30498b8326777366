// Stand-in for com.kuro.data's KRConfig (an analytics SDK with no public coordinates): project settings.
package com.kuro.data;

import android.content.Context;

import java.util.TimeZone;

public class KRConfig {
    public enum ModeEnum { NORMAL, DEBUG, DEBUG_ONLY }

    final Context context;
    final String appId;
    final String host;
    private ModeEnum mode = ModeEnum.NORMAL;
    private TimeZone defaultTimeZone = TimeZone.getDefault();

    private KRConfig(Context context, String appId, String host) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.host = host;
    }

    public static KRConfig getInstance(Context context, String appId, String host) {
        return new KRConfig(context, appId, host);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public void setDefaultTimeZone(TimeZone zone) {
        this.defaultTimeZone = zone;
    }
}
