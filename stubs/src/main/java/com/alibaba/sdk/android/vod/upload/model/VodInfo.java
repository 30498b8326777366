// Stand-in for Aliyun VOD upload's VodInfo (not served by Maven Central): the video's catalogue fields.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
}
