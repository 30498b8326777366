/*
 * Drives a game-center download button that shows, for one game, whether to open the installed
 * app, install a finished package, or start, pause, resume or retry a download. It also draws the
 * matching background, progress bar or spinning loading icon. start() picks the state from the
 * installed package, a persisted finish record and a static map of running tasks, then sets the
 * text and click listener. On the download path it also subscribes to DownloadManager events for
 * the game, and each event is passed through CrashUtil.safeInvokeInMain to swap the text, progress
 * and listener. Many clicks replace their own listener with an empty one until the next event, and
 * the static map is shared by every button, so two buttons for the same game see the same running
 * task.
 */
package com.eltetix.gamecenter.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.entity.ToolContentRespTopList;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NetUtils;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.gamecenter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ClickUtils;
import unnamed.DownloadManager;
import unnamed.ExecutorManager;
import unnamed.GameDownloadStyle;
import unnamed.BitmapProgressRenderer;
import unnamed.DialogUtil;
import unnamed.WidgetTracker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RxLifeRegister;
import unnamed.StorageUtil;

public class GameCenterDownloadBtn extends AppCompatTextView {

    /**
     * The game id is appended to each prefix below: the running key holds a task id in taskStates,
     * the game key names the persisted finish record in SPUtils, and the last-have key holds -1 in
     * taskStates once an install has been offered.
     */
    public static final String KEY_DOWN_RUNNING = "SAVE_DOWN_RUNNING_KEY";//key+游戏id
    public static final String KEY_DOWN_GAME = "SAVE_DOWN_GAME_KEY";//key+游戏id
    public static final String KEY_LAST_HAVE_GAME = "SAVE_LAST_HAVE_GAME";//key+游戏id
    private final RxLifeRegister subscriptions = new RxLifeRegister();
    /**
     * Id of the download this button follows; 0 means none, and the subscriber drops events for
     * any other id.
     */
    private volatile int taskId = 0;
    /**
     * Fill fraction in [0,1]: 1 draws the plain full background, 0 the empty track, and anything
     * between draws the layered progress bar.
     */
    private float progress = 1f;
    /**
     * When true, onDraw shows the spinning icon instead of progress; setProgress clears it.
     */
    private boolean loading = false;
    /**
     * 1024*1024*1024 = 1,073,741,824 bytes, the base for both free-space checks in getPremission.
     */
    private long requiredSpace = 1024 * 1024 * 1024L;
    /**
     * Static, so shared by all buttons in the process: holds running task ids and install-offered
     * markers keyed by prefix plus game id.
     */
    private static final ConcurrentHashMap<String, Integer> taskStates = new ConcurrentHashMap<>();

    public GameCenterDownloadBtn(@NonNull Context context) {
        super(context);
    }

    public GameCenterDownloadBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameCenterDownloadBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Asks for storage write permission through EasyPermissionUtils and runs nextCall only once it
     * is granted; nothing happens when the context is not an AppCompatActivity, and a denial is
     * ignored.
     */
    private void checkPermission(Runnable nextCall) {
        if (getContext() instanceof AppCompatActivity) {
            EasyPermissionUtils.showPermissionRequestTips((AppCompatActivity) getContext(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new EasyPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (nextCall != null) {
                                nextCall.run();
                            }
                        }

                        @Override
                        public void onPermissionDenied() {

                        }

                        @Override
                        public void onPermissionDialogShow() {
                            EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();

                        }
                    });
        }
    }

    /**
     * Builds the three-entry record saved under KEY_DOWN_GAME: task id, state, and, as used in the
     * case 5 handler, the file length in bytes as the third entry; start() reads exactly these
     * three positions.
     */
    private List<String> createList(String taskId, String state, String md5) {
        List<String> resultList = new ArrayList<>();
        resultList.add(taskId);
        resultList.add(state);
        resultList.add(md5);
        return resultList;
    }

    /**
     * Starts without list data, so the tracking calls receive a null topList.
     */
    public void start(GameDownloadStyle skin) {
        start(skin, null);
    }

    private GameDownloadStyle skin;
    private String linkType;
    private String currentUrl;
    private ToolContentRespTopList topList;

    /**
     * Static accessor for requiredSpace, used from the dialog callback in getPremission.
     */
    public static long getRequiredSize(GameCenterDownloadBtn btn) {
        return btn.requiredSpace;
    }

    /**
     * Gates a download on network and free space before running nextCall. Off Wi-Fi it asks
     * FileUtil for the remote size, shows a confirm dialog, and on confirm needs max(size +
     * requiredSpace, 2 × requiredSpace) bytes free. On Wi-Fi it needs 5 × requiredSpace and does
     * not ask. A free-space reading of 0 or less skips the check.
     */
    private void getPremission(String url, Runnable nextCall) {
        if (!NetUtils.isWifiConnected(getContext())) {
            FileUtil.getFileSize(url, (size) -> {
                String msg;
                if (size > 0) {
                    // Integer division rounds down: 209,715,200 bytes gives 200MB, and anything
                    // under 1,048,576 bytes shows 0MB.
                    msg = "当前正在使用移动数据网络,下载将消耗 " + (size / 1024 / 1024) + "MB";
                } else {
                    msg = "当前正在使用移动数据网络";
                }
                DialogUtil.twoButtonDialog(getContext(), "下载提醒", msg, "取消", "继续下载", new DialogUtil.DialogCallback() {

                    @Override
                    public void onConfirm() {
                        long fileSize = StorageUtil.getAvailableExternalMemorySize();
                        // Example: a 200 MiB package needs max(1.2 GiB, 2 GiB) = 2 GiB free, while
                        // a 1.5 GiB package needs 2.5 GiB.
                        if (fileSize > 0 && fileSize < Math.max((size + getRequiredSize(GameCenterDownloadBtn.this)),
                                getRequiredSize(GameCenterDownloadBtn.this) * 2)) {
                            ToastUtils.showText("您的设备空间不足，无法进行下载。");
                            return;
                        }
                        if (nextCall != null) {
                            nextCall.run();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                return true;
            });
        } else {
            long fileSize = StorageUtil.getAvailableExternalMemorySize();
            // With requiredSpace at 1 GiB, the download is refused when less than 5 GiB is free.
            if (fileSize > 0 && fileSize < requiredSpace * 5) {
                ToastUtils.showText("您的设备空间不足，无法进行下载。");
                return;
            }
            if (nextCall != null) {
                nextCall.run();
            }
        }
    }

    /**
     * Binds the button to a game and decides its state in this order: hidden, installed (open), no
     * URLs or disabled (maintenance), persisted finished package (install), otherwise start a
     * download or follow a running one. Only the last path subscribes to download events; each
     * earlier branch returns after setting its own listener. The install and record state is only
     * rechecked when this method runs again.
     */
    public void start(GameDownloadStyle skin, ToolContentRespTopList toolContentRespTopList) {
        if (getContext() == null) {
            return;
        }
        this.skin = skin;
        this.topList = toolContentRespTopList;
        if (!skin.isVisible()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        String packageName = skin.getPackageName();
        boolean hasInstall;
        // getPackageInfo throws when the package is absent, so any exception counts as not
        // installed.
        try {
            PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
            hasInstall = (pi != null);
        } catch (Exception e) {
            hasInstall = false;
        }
        //销毁旧订阅
        subscriptions.destroy();

        // A non-null entry means some button already started a download for this game in this
        // process.
        Integer runningTaskId = taskStates.get(KEY_DOWN_RUNNING + skin.getGameId());
        // The download folder lives in app-specific external storage, and mkdirs ensures it exists
        // before the download path is built inside it.
        File downloadDir = getContext().getExternalFilesDir("download");
        downloadDir.mkdirs();
        String updatedFileName = skin.getGameDownloadFileName();
        File downloadFile = new File(downloadDir, updatedFileName);
        Integer lastHaveGame = taskStates.get(KEY_LAST_HAVE_GAME + skin.getGameId());

        // The -1 marker is set when an install was offered. Finding the package installed now
        // reports the finished install, and the marker is then removed so later calls do not
        // report it again.
        if (lastHaveGame != null && lastHaveGame == -1 && hasInstall) {
            WidgetTracker.gameInstallFinish(skin.getTrackGameId(), skin.getGameType(), toolContentRespTopList);
            KLog.e("lsy", "game_install_finish");
            taskStates.remove(KEY_LAST_HAVE_GAME + skin.getGameId());
        }
        // Installed: any running download for this game is cancelled, the install marker is
        // cleared, and the leftover package is deleted on a background executor; a click opens the
        // game.
        if (hasInstall) {
            setText(skin.getOpenTxt());
            setTextColor(skin.getDownColor());
            setProgress(1);
            if (runningTaskId != null && runningTaskId != 0) {
                DownloadManager.getInstance().cancel(runningTaskId);
                taskStates.remove(KEY_DOWN_RUNNING + skin.getGameId());
            }
            taskStates.remove(KEY_LAST_HAVE_GAME + skin.getGameId());
            try {
                // Existence is checked again inside the task because the file can be removed
                // between scheduling and running.
                if (downloadFile.exists()) {
                    ExecutorManager.getInstance().getExecutorSupplier().forBackgroundTasks().execute(() -> {
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                    });
                }
            } catch (Exception ignored) {

            }
            setOnClickListener(v -> {
                WidgetTracker.gameCenterButton(skin.getTrackGameId(), 1, 1, skin.getGameType(), toolContentRespTopList);
                try {
                    // A configured URL scheme is offered through a chooser, but only from an
                    // Activity context; otherwise, or when it throws, the click falls back to the
                    // package's launch intent.
                    String u = skin.getUrlScheme();
                    if (!TextUtils.isEmpty(u)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(u));
                        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (getContext() instanceof Activity) {
                            getContext().startActivity(Intent.createChooser(intent, "请选择需要打开的游戏"));
                            return;
                        }
                    }
                } catch (Throwable e) {
                    CrashUtil.logError(e);
                }
                try {
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                    // getLaunchIntentForPackage returns null for a package with no launcher
                    // activity, and in that case the click does nothing.
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                } catch (Throwable e) {
                    CrashUtil.logError(e);
                }
            });
            return;
        }
        List<String> urls = skin.getUrls();
        // No URL or a disabled skin shows the download text, but a click only toasts a maintenance
        // message; the disabled case is tracked once per start() call.
        if (NullChecker.isEmpty(urls) || skin.isDisable()) {
            setText(skin.getDownTxt());
            setTextColor(skin.getDownColor());
            setProgress(1);
            if (skin.isDisable()) {
                WidgetTracker.gameCenterButton(skin.getTrackGameId(), 2, 9, skin.getGameType(), toolContentRespTopList);
            }
            setOnClickListener(v -> {
                ToastUtils.showText("系统维护中，请稍后再试。");
            });
            return;
        }
        // urls has at least one entry here; the second entry, if present, is the backup used after
        // repeated failures.
        String primaryUrl = urls.get(0);
        String backupUrl = "";
        if (NullChecker.listSize(urls) > 1) {
            backupUrl = urls.get(1);
        }
        // Effectively final copy so the case 6 lambda can capture it.
        String backupUrlCopy = backupUrl;
        List<String> list = SPUtils.getDataList(getContext(), KEY_DOWN_GAME + skin.getGameId(), String.class);
        // A finished package counts only if the record has three entries, state "5", and the file
        // still exists with exactly the stored length. For example, a record [12, 5, 104857600]
        // with a 104,857,600-byte file shows install, while a file of any other length falls
        // through.
        if (NullChecker.listSize(list) == 3
                && Objects.equals(list.get(1), "5")
                && downloadFile.exists() && Objects.equals(downloadFile.length() + "", list.get(2))) {
            setText(skin.getInstallTxt());
            setTextColor(skin.getDownColor());
            setProgress(1);
            if (runningTaskId != null && runningTaskId != 0) {
                DownloadManager.getInstance().cancel(runningTaskId);
                taskStates.remove(KEY_DOWN_RUNNING + skin.getGameId());
            }
            // Marks the install as offered so the next start() that finds the package installed
            // reports it.
            taskStates.put(KEY_LAST_HAVE_GAME + skin.getGameId(), -1);
            setOnClickListener(v -> {
                if (!downloadFile.exists()) {
                    ToastUtils.showText("安装失败，安装包已被删除");
                    return;
                }
                WidgetTracker.gameCenterButton(skin.getTrackGameId(), 3, 5, skin.getGameType(), toolContentRespTopList);
                DownloadManager.getInstance().installApk(downloadFile);
            });
            return;
        }
        // Anything reaching this point has no valid finish record, so a stale one is removed
        // before a new download can write it again.
        SPUtils.clearDataList(getContext(), KEY_DOWN_GAME + skin.getGameId());
        // Follows a download already running for this game; the text stays as it was until the
        // next event from DownloadManager updates it.
        if (runningTaskId != null && runningTaskId != 0) {
            this.taskId = runningTaskId;
        } else {
            setText(skin.getDownTxt());
            setTextColor(skin.getDownColor());
            setProgress(1);
            // Download click: after the network and space gate, it starts the task from the
            // primary URL and records its id in the shared map.
            setOnClickListener(v ->
                    getPremission(primaryUrl, () -> {
                        // Skips when another button or an earlier click has started this game's
                        // download in the meantime.
                        if (taskStates.get(KEY_DOWN_RUNNING + skin.getGameId()) != null) {
                            return;
                        }
                        WidgetTracker.gameCenterButton(skin.getTrackGameId(), 2, NetUtils.isWifiConnected(getContext()) ? 3 : 4, skin.getGameType(), toolContentRespTopList);
                        this.currentUrl = primaryUrl;
                        this.linkType = "Primary_link";
                        this.taskId = DownloadManager.getInstance().startTask(skin.getGameId(), primaryUrl, downloadDir.getAbsolutePath(), updatedFileName);
                        taskStates.put(KEY_DOWN_RUNNING + skin.getGameId(), this.taskId);
                        // Clicks do nothing until the first event for the new task replaces this
                        // listener.
                        setOnClickListener(v2 -> {
                        });
                    })
            );
        }
        // Each event's second element carries downloadId, state, byte counts, failCount and
        // errorMsg, and events with null parts are filtered out first.
        subscriptions.register(DownloadManager.getInstance()
                .getPairPublishSubject(skin.getGameId())
                .filter(long2obj -> long2obj != null && long2obj.second != null)
                .subscribe(long2obj -> {
                    // taskId is read here, before the hand-off to safeInvokeInMain, and is
                    // volatile so that writes from click handlers are visible; events from an
                    // earlier task or another task are dropped.
                    if (taskId == 0 || long2obj.second.downloadId != taskId) {
                        return;
                    }
                    CrashUtil.safeInvokeInMain(() -> {
                        // state: 0 connecting, 1 paused, 3 downloading, 5 finished, 6 failed
                        switch (long2obj.second.state) {
                            case 0:
                                showLoading();
                                //未准备好连接，禁用点击
                                setOnClickListener(v -> {
                                });
                                break;
                            case 1:
                                // Paused: full background with a resume label, and the resume call
                                // passes primaryUrl.
                                setProgress(1);
                                setText("继续");
                                setTextColor(skin.getDownColor());
                                setOnClickListener(v -> {
                                    WidgetTracker.gameCenterButton(skin.getTrackGameId(), 6, 8, skin.getGameType(), toolContentRespTopList);
                                    DownloadManager.getInstance().resume(taskId, skin.getGameId(), primaryUrl);
                                    showLoading();
                                    //未准备好连接，禁用点击
                                    setOnClickListener(v2 -> {
                                    });
                                });
                                break;
                            case 3:
                                int progressVal = 0;
                                try {
                                    // Multiplies before dividing on longs: 52,428,800 of
                                    // 104,857,600 bytes gives 5,242,880,000 / 104,857,600 = 50,
                                    // shown as 50% with a half-filled bar. A totalBytes of 0
                                    // throws ArithmeticException, which is logged and leaves the
                                    // value at 0.
                                    progressVal = (int) (long2obj.second.currentBytes * 100 / long2obj.second.totalBytes);
                                } catch (Exception e) {
                                    CrashUtil.logError(e);
                                }
                                // Clamped to 0..100 for byte counts that are negative or exceed
                                // the total.
                                if (progressVal < 0) {
                                    progressVal = 0;
                                }
                                if (progressVal > 100) {
                                    progressVal = 100;
                                }
                                setText(progressVal + "%");
                                setTextColor(Color.WHITE);
                                setProgress(progressVal / 100f);
                                // Copy for the lambda, which reports the progress of this event
                                // when the user pauses.
                                int finalProgressVal = progressVal;
                                setOnClickListener(v -> {
                                    WidgetTracker.gameCenterButton(skin.getTrackGameId(), 5, 7, skin.getGameType(), toolContentRespTopList);
                                    WidgetTracker.gameDownloadProgress(skin.getTrackGameId(), finalProgressVal + "%", skin.getGameType(), this.linkType, this.currentUrl, toolContentRespTopList);
                                    // Shows the spinner with clicks disabled until the next event
                                    // for the task arrives.
                                    DownloadManager.getInstance().pause(taskId);
                                    showLoading();
                                    setOnClickListener(v1 -> {
                                    });
                                });
                                break;
                            case 5:
                                setOnClickListener(v -> {
                                });
                                WidgetTracker.gameDownloadProgress(skin.getTrackGameId(), "100%", skin.getGameType(), this.linkType, this.currentUrl, toolContentRespTopList);

                                // The running marker is dropped at once so a new start() no longer
                                // attaches to this task.
                                taskStates.remove(KEY_DOWN_RUNNING + skin.getGameId());
                                // The record, label and listener are applied 500 ms later. The
                                // record stores the file length read at that moment, and start()
                                // later compares it with the file on disk.
                                new Handler().postDelayed(() -> {
                                    SPUtils.putDataList(getContext(), KEY_DOWN_GAME + skin.getGameId(),
                                            createList(taskId + "", long2obj.second.state + "", downloadFile.length() + ""));
                                    setProgress(1);
                                    setText(skin.getInstallTxt());
                                    setTextColor(skin.getDownColor());
                                    taskStates.put(KEY_LAST_HAVE_GAME + skin.getGameId(), -1);
                                    setOnClickListener(v -> {
                                        // The click only goes on when ClickUtils.isFastClick()
                                        // returns true.
                                        if (!ClickUtils.isFastClick()) return;
                                        if (!downloadFile.exists()) {
                                            ToastUtils.showText("安装失败，安装包已被删除");
                                            return;
                                        }
                                        WidgetTracker.gameCenterButton(skin.getTrackGameId(), 3, 5, skin.getGameType(), toolContentRespTopList);
                                        DownloadManager.getInstance().installApk(downloadFile);
                                    });
                                }, 500);
                                break;
                            case 6:
                                // Failure is reported with error code "-1", a toast is shown, and
                                // the running marker is cleared so another start is allowed.
                                WidgetTracker.gameDownloadFail(skin.getTrackGameId(), "-1", long2obj.second.errorMsg, skin.getGameType(), this.currentUrl, toolContentRespTopList);
                                ToastUtils.showText("下载失败，请稍后再试。");
                                setText("重试");
                                setTextColor(skin.getDownColor());
                                setProgress(1);
                                taskStates.remove(KEY_DOWN_RUNNING + skin.getGameId());
                                setOnClickListener(v -> {
                                    // After more than two failures, for example failCount 3, the
                                    // retry uses the backup URL if one exists; with failCount 2 or
                                    // no backup it retries the primary. The same test chooses the
                                    // URL passed to startTask.
                                    if (long2obj.second.failCount > 2 && !TextUtils.isEmpty(backupUrlCopy)) {
                                        this.currentUrl = backupUrlCopy;
                                        this.linkType = "Backup_link";
                                    } else {
                                        this.currentUrl = primaryUrl;
                                        this.linkType = "Primary_link";
                                    }
                                    WidgetTracker.gameCenterButton(skin.getTrackGameId(), 4, 6, skin.getGameType(), toolContentRespTopList);
                                    this.taskId = DownloadManager.getInstance().startTask(skin.getGameId(), long2obj.second.failCount > 2 && !TextUtils.isEmpty(backupUrlCopy) ? backupUrlCopy : primaryUrl, downloadDir.getAbsolutePath(), updatedFileName);
                                    taskStates.put(KEY_DOWN_RUNNING + skin.getGameId(), this.taskId);
                                    setOnClickListener(v2 -> {
                                    });
                                });
                                break;
                        }
                    });
                }, CrashUtil::logError));
    }

    /**
     * Clamps to [0,1] and ends any loading spinner. If the value falls more than 0.01 below the
     * last partial value, the cached mask is dropped so onDraw allocates a new one: a last value
     * of 0.60 followed by 0.40 discards it, while 0.595 keeps it. A value of 1 does not update
     * lastProgress.
     */
    private void setProgress(float progress) {
        this.progress = progress;
        if (this.progress > 1f) {
            this.progress = 1f;
        }
        if (this.progress < 0f) {
            this.progress = 0f;
        }
        if ((this.progress + 0.01f) < lastProgress) {
            maskBitmap = null;
        }
        if (this.progress < 1f) {
            lastProgress = this.progress;
        }
        loading = false;
        invalidate();
    }

    /**
     * Switches onDraw to the spinning icon and clears the label until the next setProgress call.
     */
    private void showLoading() {
        loading = true;
        setText("");
        invalidate();
    }

    /**
     * Stops event delivery when the view leaves the window; start() has to run again to
     * resubscribe.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.destroy();
    }

    /**
     * Starts at -1, so the first partial progress can never trigger the mask reset.
     */
    private float lastProgress = -1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * SRC_ATOP draws the progress image only where the base line image already has pixels inside
     * the saveLayer layer.
     */
    private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    private final RectF progressRect = new RectF();
    private Bitmap lineBitmap;
    private Bitmap maskBitmap = null;
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    /**
     * Decoded once per button during construction, before iconRect reads its size.
     */
    private final Bitmap loadingIcon = BitmapFactory.decodeResource(getResources(), R.drawable.gamecenter_down_icon);
    private float rotation = 0;
    private final Rect iconRect = new Rect(0, 0, loadingIcon.getWidth(), loadingIcon.getHeight());
    /**
     * A square centered on the origin, so after the canvas is moved to the view center the icon
     * turns about its own middle.
     */
    private final RectF iconDest = new RectF(
            -DimenUtil.getDimenValue(8), -DimenUtil.getDimenValue(8),
            DimenUtil.getDimenValue(8), DimenUtil.getDimenValue(8)
    );

    /**
     * Draws beneath the text: a spinner, the full background, the empty track or the partial bar,
     * chosen by loading and progress; super.onDraw then draws the label on top. Drawing errors are
     * logged, and the label is still drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (loading) {
                //按钮背景
                if (skin != null && skin.getDownBgBitmap() != null && skin.getDownBgBitmap().getWidth() > 0 && skin.getDownBgBitmap().getHeight() > 0) {
                    // A skin background bitmap with a positive size is stretched to the measured
                    // size; otherwise a rounded rect is drawn in the skin color, or in a fixed
                    // fallback color when no skin is bound.
                    srcRect.set(0, 0, skin.getDownBgBitmap().getWidth(), skin.getDownBgBitmap().getHeight());
                    dstRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                    canvas.drawBitmap(skin.getDownBgBitmap(), srcRect, dstRect, paint);
                } else {
                    progressRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                    paint.setColor(skin != null ? skin.getDownBgColor() : 0xFF00B2A5);
                    canvas.drawRoundRect(progressRect,
                            DimenUtil.getDimenValue(8), DimenUtil.getDimenValue(8),
                            paint);
                }
                //绘制加载图标
                int centerX = getMeasuredWidth() / 2;
                int centerY = getMeasuredHeight() / 2;
                canvas.save();
                canvas.translate(centerX, centerY);
                canvas.rotate(rotation);
                canvas.drawBitmap(loadingIcon, iconRect, iconDest, paint);
                canvas.restore();
                //更新旋转角度
                rotation = (rotation + 10f) % 360;
                // Each frame advances 10 degrees and requests another draw, so the icon keeps
                // spinning, one full turn per 36 frames, while loading stays true.
                invalidate();
            } else if (progress == 1) {
                //按钮背景
                if (skin != null && skin.getDownBgBitmap() != null && skin.getDownBgBitmap().getWidth() > 0 && skin.getDownBgBitmap().getHeight() > 0) {
                    srcRect.set(0, 0, skin.getDownBgBitmap().getWidth(), skin.getDownBgBitmap().getHeight());
                    dstRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                    canvas.drawBitmap(skin.getDownBgBitmap(), srcRect, dstRect, paint);
                } else {
                    progressRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                    paint.setColor(skin != null ? skin.getDownBgColor() : 0xFF00B2A5);
                    canvas.drawRoundRect(progressRect,
                            DimenUtil.getDimenValue(8), DimenUtil.getDimenValue(8),
                            paint);
                }
            } else if (progress == 0) {
                // Empty track: a fixed-color rounded rect with half the corner radius of the full
                // background.
                progressRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                paint.setColor(0xFFE4E7EC);
                canvas.drawRoundRect(progressRect,
                        DimenUtil.getDimenValue(4), DimenUtil.getDimenValue(4),
                        paint);
            } else {
                // Offscreen layer, so the SRC_ATOP blend only sees the base line image and not
                // what the view drew earlier.
                int count = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);

                // The base image is built once, at the size measured on the first partial-progress
                // draw, and then reused.
                if (lineBitmap == null) {
                    lineBitmap = BitmapProgressRenderer.createMcLineBitmap1(getMeasuredWidth(),
                            getMeasuredHeight());
                }
                //底图
                canvas.drawBitmap(lineBitmap, 0, 0, paint);
                paint.setXfermode(xfermode);

                // The mask bitmap is reused across frames until setProgress drops it after a
                // backward jump.
                if (maskBitmap == null) {
                    maskBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                }
                //进度图
                canvas.drawBitmap(BitmapProgressRenderer.createMcLineBitmap2(maskBitmap, getMeasuredWidth(), getMeasuredHeight(),
                        progress, skin), 0, 0, paint);

                // The xfermode is reset before restoring so the shared paint draws normally in the
                // other branches.
                paint.setXfermode(null);
                canvas.restoreToCount(count);
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        super.onDraw(canvas);
    }
}
