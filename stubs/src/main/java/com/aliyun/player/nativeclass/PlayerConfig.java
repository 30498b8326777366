// Stand-in for the Aliyun player's PlayerConfig (not served by Maven Central): network and buffer settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
    public int mMaxBufferDuration = 50000;
    public int mHighBufferDuration = 3000;
    public int mStartBufferDuration = 500;
    public int mMaxDelayTime = 5000;
    public boolean mClearFrameWhenStop;
    public String mReferrer;
    public String mUserAgent;
}
