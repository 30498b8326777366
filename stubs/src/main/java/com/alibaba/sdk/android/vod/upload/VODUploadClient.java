// Stand-in for Aliyun VOD upload's VODUploadClient interface (not served by Maven Central).
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;

public interface VODUploadClient {
    void init(VODUploadCallback callback);

    void setRecordUploadProgressEnabled(boolean enabled);

    void setPartSize(long partSize);

    void setVodHttpClientConfig(VodHttpClientConfig config);

    void addFile(String filePath, VodInfo vodInfo);

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    void start();

    void stop();

    void pause();

    void resume();
}
