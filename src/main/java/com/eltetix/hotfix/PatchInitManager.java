/*
 * Downloads and loads a dex patch tied to the running app version, and keeps its state in shared
 * preferences. start first loads an already downloaded patch on the calling thread if the stored
 * flag says it loaded before, then runs this object on a new thread. run asks the server for this
 * version's patch and then does one of three things: it deletes the local file and keys, loads the
 * existing file, or downloads the file and loads it in the completion callback. load is
 * synchronized and guarded by isLoaded, so a patch is installed at most once per instance. A
 * singleton holds the context and the derived paths.
 */
package com.eltetix.hotfix;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.hotfix.call.PatchCall;
import com.eltetix.hotfix.entity.PatchesInfo;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.librarycommon.entity.PatchBean;
import com.tencent.bugly.crashreport.CrashReport;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.Objects;

import retrofit2.Response;

import unnamed.AppUtils;
import unnamed.CommunityRepository;
import kotlin.Unit;

public class PatchInitManager implements Runnable {
    /**
     * Double-checked locking; volatile makes the fully constructed instance visible to other
     * threads.
     */
    private volatile static PatchInitManager Instance = null;

    /**
     * Set only after a load succeeds; volatile so the download callback thread and run see the
     * same value.
     */
    private volatile boolean isLoaded = false;
    private final Context context;
    private final String version;
    private final String fileName;
    private final File patchFile;
    private final File apkFiles;

    private PatchInitManager(Context context) {
        this.context = context;
        // An empty version name falls back to "0.0.0"; for example, version 1.2.3 gives
        // patch1.2.3.dex in filesDir/krPatch.
        this.version = TextUtils.isEmpty(AppUtils.getVersionName()) ? "0.0.0" : AppUtils.getVersionName();
        this.fileName = "patch" + version + ".dex";
        this.apkFiles = new File(context.getFilesDir().getAbsolutePath() + "/krPatch");
        this.patchFile = new File(apkFiles.getAbsolutePath() + "/" + fileName);
        // Creates the directory so the download has a target; the mkdirs result is ignored.
        if (!apkFiles.exists()) {
            apkFiles.mkdirs();
        }
    }


    /**
     * The first caller's context is kept; later calls get the same instance whatever they pass.
     */
    public static PatchInitManager getInstance(Context application) {

        if (Instance == null) {
            synchronized (PatchInitManager.class) {//类级别的锁
                if (Instance == null) {
                    Instance = new PatchInitManager(application);
                }
            }
        }
        return Instance;
    }

    /**
     * Preferences key for the server node of the last loaded patch; it is per file name and so per
     * app version.
     */
    private String getLastVersionTag() {
        return "patchLastVersion" + fileName;
    }
    /**
     * Preferences key for an int flag that load sets to 1.
     */
    private String getTag() {
        return "patch" + fileName;
    }
    /**
     * Loads the patch class from the dex with this class's loader as parent and installs it when
     * it implements PatchesInfo. Any exception is reported and leaves isLoaded false, so callers
     * skip recording the node.
     */
    private synchronized void load(File patchFile) {
        try {
            if (isLoaded) {
                return;
            }
            // The cache dir receives the optimized dex; null means no native library path.
            DexClassLoader classLoader = new DexClassLoader(patchFile.getAbsolutePath(), context.getCacheDir().getAbsolutePath(), null,
                    this.getClass().getClassLoader());
            Class<?> loadClass = classLoader.loadClass("com.eltetix.kjq.fix.Patch");
            Object patch = loadClass.newInstance();
            if (patch instanceof PatchesInfo) {
                PatchProxy.install((PatchesInfo) patch);
            }
            SPUtils.getInstance().put(getTag(), 1);
            isLoaded = true;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    public void run() {
        try {
            // This network call blocks, which is why run executes on its own thread.
            final Response<TimeBasicResponse<PatchBean>> execute = CommunityRepository.getInstance().getPkgUrl(version).execute();
            if (execute.isSuccessful() && execute.body() != null && execute.body().isSuccess()) {

                TimeBasicResponse<PatchBean> data = execute.body();
                //当前版本没有补丁
                if (data.getData() == null || TextUtils.isEmpty(data.getData().getUrl())) {
                    SPUtils.getInstance().remove(getTag());
                    SPUtils.getInstance().remove(getLastVersionTag());
                    if (patchFile.exists()) {
                        patchFile.delete();
                    }
                } else {
                    // Empty when no node has been recorded yet.
                    String lastNode = SPUtils.getInstance().getString(getLastVersionTag(), "");

                    // With no recorded node, an existing file counts as stale and is removed.
                    // Otherwise a node that differs from the server's triggers removal. Example:
                    // stored "a" and server "b" deletes the file; the next run finds neither file
                    // nor node and downloads. Stored "a" and server "a" loads.
                    if (TextUtils.isEmpty(lastNode) ? patchFile.exists() : !Objects.equals(lastNode, data.getData().getNode())) {
                        SPUtils.getInstance().remove(getTag());
                        SPUtils.getInstance().remove(getLastVersionTag());
                        if (patchFile.exists()) {
                            patchFile.delete();
                        }
                    } else {
                        if (patchFile.exists()) { //文件已经存在 则进行加载
                            // If start already loaded this file, load returns at once with
                            // isLoaded still true, so the node is recorded.
                            load(patchFile);
                            if (isLoaded) {
                                SPUtils.getInstance().put(getLastVersionTag(), data.getData().getNode());
                            }
                        } else {//文件不存在则下载
                            // load is synchronized, so this callback and start cannot install the
                            // patch twice.
                            PatchCall.download(data.getData().getUrl(), apkFiles.getAbsolutePath(), fileName, () -> {
                                //下载完成后 加载patch
                                load(patchFile);
                                if (isLoaded) {
                                    SPUtils.getInstance().put(getLastVersionTag(), data.getData().getNode());
                                }
                                // A Kotlin Function0 must return Unit.
                                return Unit.INSTANCE;
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged; nothing is retried in this run.
            Log.e("lsy", "start eee" + e);
            e.printStackTrace();
        }

    }

    public void start() {
        try {
            // Loads synchronously, so a previously loaded patch is installed before start returns;
            // -1 is the default when the flag is missing.
            if (SPUtils.getInstance().getInt(getTag(), -1) == 1 && patchFile.exists()) {  //文件已经存在 则进行加载
                load(patchFile);
            }
            Thread thread = new Thread(this);
            thread.setName("patch");
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
        } catch (Exception e) {
        }
    }
}
