// Stand-in for the Aliyun player's TrackInfo (not served by Maven Central): one stream or VOD definition.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD }

    public int index;
    public Type mType;
    public int videoWidth;
    public int videoHeight;
    public String vodDefinition;

    public int getIndex() {
        return index;
    }

    public Type getType() {
        return mType;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }
}
