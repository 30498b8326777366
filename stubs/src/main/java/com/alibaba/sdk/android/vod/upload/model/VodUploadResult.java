// Stand-in for Aliyun VOD upload's VodUploadResult (not served by Maven Central): what a finished upload
// gives back. The video id comes with the upload auth from the app's server, so nothing is added here.
package com.alibaba.sdk.android.vod.upload.model;

public class VodUploadResult {
}
