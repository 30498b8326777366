// Stand-in for Aliyun VOD upload's client (an outside upload service, not served by Maven Central). Nothing
// leaves the device: each queued file is read part by part (partSize bytes) on a worker thread, reporting
// started, progress, pause/resume and success the way the real client does for an ordinary upload, and a
// failure when the file can't be read or no upload auth was set when it started.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private final Object lock = new Object();
    private VODUploadCallback callback = new VODUploadCallback() {
    };
    private long partSize = 1024 * 1024;
    private String uploadAuth;
    private Thread worker;
    private volatile boolean paused;
    private volatile boolean stopped;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Ignored in this stub. The real client uses this flag to record upload progress so that an
     * interrupted upload can be resumed.
     */
    @Override
    public void setRecordUploadProgressEnabled(boolean enabled) {
    }

    @Override
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    /**
     * The timeouts and retry count are dropped here. The real client applies them to its network
     * requests.
     */
    @Override
    public void setVodHttpClientConfig(VodHttpClientConfig config) {
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(filePath);
        synchronized (lock) {
            files.add(info);
        }
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
    }

    @Override
    public synchronized void start() {
        stopped = false;
        paused = false;
        if (worker != null && worker.isAlive()) return;
        worker = new Thread(this::run, "vod-upload");
        worker.start();
    }

    private void run() {
        while (!stopped) {
            UploadFileInfo next = null;
            synchronized (lock) {
                for (UploadFileInfo f : files) {
                    if (f.getStatus() == UploadStateType.INIT) {
                        next = f;
                        break;
                    }
                }
            }
            if (next == null) return;
            upload(next);
        }
    }

    private void upload(UploadFileInfo info) {
        uploadAuth = null;
        info.setStatus(UploadStateType.UPLOADING);
        callback.onUploadStarted(info);
        if (TextUtils.isEmpty(uploadAuth)) {
            info.setStatus(UploadStateType.FAIlURE);
            callback.onUploadFailed(info, "InvalidUploadAuth", "upload auth is empty");
            return;
        }
        byte[] buf = new byte[(int) Math.max(1, Math.min(partSize, 1 << 20))];
        try (FileInputStream in = new FileInputStream(info.getFilePath())) {
            long total = in.getChannel().size();
            long done = 0;
            int n;
            while ((n = in.read(buf)) > 0) {
                done += n;
                synchronized (lock) {
                    while (paused && !stopped) {
                        info.setStatus(UploadStateType.PAUSED);
                        callback.onUploadProgress(info, done, total);
                        lock.wait();
                    }
                }
                if (stopped) {
                    info.setStatus(UploadStateType.CANCELED);
                    return;
                }
                info.setStatus(UploadStateType.UPLOADING);
                callback.onUploadProgress(info, done, total);
            }
            info.setStatus(UploadStateType.SUCCESS);
            callback.onUploadSucceed(info, new VodUploadResult());
        } catch (IOException e) {
            info.setStatus(UploadStateType.FAIlURE);
            callback.onUploadFailed(info, "FileNotExist", e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void stop() {
        stopped = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void pause() {
        paused = true;
        synchronized (lock) {
            for (UploadFileInfo f : files) {
                if (f.getStatus() == UploadStateType.UPLOADING) f.setStatus(UploadStateType.PAUSING);
            }
        }
    }

    @Override
    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }
}
