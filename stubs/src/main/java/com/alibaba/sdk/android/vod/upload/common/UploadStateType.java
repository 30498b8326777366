// Stand-in for Aliyun VOD upload's UploadStateType (not served by Maven Central): the state of one file.
package com.alibaba.sdk.android.vod.upload.common;

public enum UploadStateType { INIT, UPLOADING, SUCCESS, FAIlURE, CANCELED, PAUSING, PAUSED }
