/*
 * Wraps a VOD upload client so video files can be queued with their upload credentials and their
 * progress reported as UploadState events on a PublishSubject. The constructor sets up resumable
 * uploads in 1 MB parts, with 10 s timeouts and up to 5 retries. It then registers a callback that
 * turns each client callback into an event code: 0 started, 1 succeeded, 2 failed, 3 progress, 4
 * token expired, 5 retry resumed, 6 retry. uploadVideo records each file's auth and address by
 * path, adds the file and starts the client. When that file starts, onUploadStarted looks the
 * credentials up to authorize it.
 */
package unnamed;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.eltetix.basiclib.base.BaseApplication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.subjects.PublishSubject;

public class VideoUploader {

    private String uploadAuth;
    private String uploadAddress;
    /**
     * Maps a file path to its {auth, address} pair; a concurrent map because uploadVideo writes it
     * and the upload callback reads it.
     */
    private final Map<String, String[]> fileCredentials = new ConcurrentHashMap<>();
    /**
     * A PublishSubject delivers only to current subscribers, so events emitted before someone
     * subscribes are lost.
     */
    public final PublishSubject<UploadState> events = PublishSubject.create();
    private final VODUploadClient uploadClient = new VODUploadClientImpl(BaseApplication.getInstance());

    public VideoUploader() {
        uploadClient.setRecordUploadProgressEnabled(true);//开启断点续传功能
        // 1048576 bytes makes each part 1 MB.
        uploadClient.setPartSize(1048576L);//配置分片大小
        uploadClient.setVodHttpClientConfig(new VodHttpClientConfig.Builder()
                .setConnectionTimeout(10 * 1000)
                .setSocketTimeout(10 * 1000)
                .setMaxRetryCount(5)
                .build());
        uploadClient.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                // Success events carry the file info and the VOD result, and failure events below
                // carry the error code and message instead.
                events.onNext(new UploadState(1, info, result));
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                events.onNext(new UploadState(2, info, code, message));

            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                // Progress events carry the bytes sent so far and the total, so for example 524288
                // of 1048576 means half of that file is done.
                events.onNext(new UploadState(3, info, uploadedSize, totalSize));
            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
                events.onNext(new UploadState(4));
            }

            @Override
            public void onUploadRetry(String oldCode, String oldMessage) {
                super.onUploadRetry(oldCode, oldMessage);
                events.onNext(new UploadState(6));

            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
                events.onNext(new UploadState(5));

            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                super.onUploadStarted(uploadFileInfo);
                // Auth and address are looked up by the file's path, as recorded by the
                // uploadVideo call that added it.
                String[] credentials = fileCredentials.get(uploadFileInfo.getFilePath());
                // When no entry exists for this path, the auth and address from the most recent
                // uploadVideo call are used.
                if (credentials != null) {
                    uploadClient.setUploadAuthAndAddress(uploadFileInfo, credentials[0], credentials[1]);
                } else {
                    uploadClient.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
                }
                // The started event is emitted only after the file has been given its auth and
                // address.
                events.onNext(new UploadState(0, uploadFileInfo, null, null));
            }
        });
    }

    public void cancel() {
        if (uploadClient != null) {
            uploadClient.stop();
        }
    }

    public void pause() {
        if (uploadClient != null) {
            uploadClient.pause();
        }
    }

    public void resume() {
        if (uploadClient != null) {
            uploadClient.resume();
        }
    }

    /**
     * Each call adds another file to the same client and records the auth and address for that file.
     */
    public void uploadVideo(String filePath, String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
        // A later call with the same path replaces the credentials recorded for it earlier.
        fileCredentials.put(filePath, new String[]{uploadAuth, uploadAddress});
        VodInfo vodInfo = new VodInfo();
        uploadClient.addFile(filePath, vodInfo);
        uploadClient.start();
    }


}
