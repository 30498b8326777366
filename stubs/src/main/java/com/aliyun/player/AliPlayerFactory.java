// Stand-in for the Aliyun player's factory (not served by Maven Central).
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer(context);
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
