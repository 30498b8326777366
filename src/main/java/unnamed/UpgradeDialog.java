/*
 * Shows an upgrade dialog for one version record and drives downloading and installing its APK.
 * showVersionDialog binds the views and calls initMode, which offers either download buttons or
 * install-or-redownload buttons, based on a stored marker and the file on disk. Taps go through
 * start, which checks permissions before downloadApk; downloadApk wires the progress, pause,
 * completion, error and cancel handlers. The started, backupToggled and paused flags are reset for
 * each attempt and read by those handlers. A stored flag picks the primary or the backup URL.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.downloader.Progress;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.upgrade.AppVersionDataBean;

import java.io.File;
import java.util.List;
import java.util.Objects;

@SuppressLint("SetTextI18n")
public class UpgradeDialog {

    private static final String updateTag = "update";
    /**
     * Preference key holding the version number of the last fully downloaded APK; initMode
     * compares it with this version to decide whether to offer install.
     */
    public static final String downloadFinishedKey = "DOWNLOAD_APP_FINISHED";

    private Context context;
    /**
     * Directory holding the downloaded APK, resolved once from the application instance;
     * downloadApk creates it when absent.
     */
    private final File downloadDir = BaseApplication.getInstance().getExternalFilesDir("apkDownload");

    /**
     * Id of the current DownloadService task; the pause, resume and cancel handlers all act on it,
     * and each downloadApk call replaces it.
     */
    private int taskId;

    private Dialog dialog;
    private final AppVersionDataBean.VersionData versionData;
    private TextView versionNameView;
    private TextView descriptionView;
    private TextView noDownloadButton;
    private TextView downloadButton;
    private ProgressBar progressBar;
    private TextView progressText;
    private ImageView cancelView;
    private LinearLayout mainLayout;
    private final String apkFileName = "elteTixKjq.apk";
    /**
     * start downloads at once only when both of these are granted.
     */
    public String[] permissions = {Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.MANAGE_EXTERNAL_STORAGE};
    /**
     * Set by the first progress callback of an attempt; it limits the start report to one per
     * attempt and stops a failure after data arrived from switching URLs.
     */
    public boolean started = false;
    /**
     * Makes the error and cancel handlers flip the stored URL choice at most once per attempt.
     */
    public boolean backupToggled = false;
    /**
     * Preference key whose stored value equals the key itself when the backup URL should be used.
     */
    private final String backupKey = "APP_BACKUP_DOWNLOAD_UTL";
    /**
     * Last percentage shown, 0 to 100; written through setProgress2 by the progress callback and
     * reported on pause.
     */
    private int progress;
    /**
     * Once set by the pause callback it stays set until the next attempt, so later reports send
     * state 2 instead of 1.
     */
    public boolean paused = false;
    /**
     * Label of the URL in use, sent with every report; downloadApk resets it per attempt.
     */
    public String linkType = "Primary_link";

    @SuppressLint("HandlerLeak")
    public UpgradeDialog(Context context, AppVersionDataBean.VersionData versionData) {
        this.context = context;
        this.versionData = versionData;
    }

    /**
     * Dismisses only a dialog that exists and is showing, so a call before showVersionDialog, or a
     * second call, does nothing.
     */
    public void closeDialog(){
        // When PatchProxy.proxy reports the call as supported, the method returns without running
        // its own body; the same check opens most methods and callbacks in this class.
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void showVersionDialog() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        // Each call builds a new dialog and rebinds every view field.
        dialog = new Dialog(context, R.style.basicres_LoadingDialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_check_version, null);
        // Back presses and outside touches cannot close it; only the buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        versionNameView = view.findViewById(R.id.tv_verName);
        mainLayout = view.findViewById(R.id.start_main);
        descriptionView = view.findViewById(R.id.tv_context);
        noDownloadButton = view.findViewById(R.id.btn_nodown);
        downloadButton = view.findViewById(R.id.btn_todowan);
        progressBar = view.findViewById(R.id.rb_progress);
        progressText = view.findViewById(R.id.tv_progress);
        cancelView = view.findViewById(R.id.tv_cancel);
        // initMode must run after all view fields are bound, since it touches the layout, progress
        // and button views.
        initMode();

        if (versionData != null) {
            versionNameView.setText(versionData.getVersionNum());
            // Each carriage return becomes a newline, so a description "a\r\nb" is shown as
            // "a\n\nb".
            String str = NullChecker.NullStr(versionData.getVersionDesc()).replaceAll("\r", "\n");
            descriptionView.setText(str);
        }
        // -1 is MATCH_PARENT, so the content fills the dialog in both directions.
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                -1, -1));
        dialog.show();
        descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Resets the dialog to its button state; it is also called after completion, permission denial
     * and cancel to bring the buttons back with fresh listeners.
     */
    private void initMode() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
            return;
        }
        mainLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        // Install is offered only when all three hold: the stored version equals this version, the
        // file exists and its length is positive; any mismatch shows the download buttons.
        File downloadFile = new File(downloadDir, apkFileName);
        //是否之前已经下载完成
        if (!Objects.equals(SPUtils.getInstance().getString(downloadFinishedKey), versionData.getVersionNum())
                || !downloadFile.exists()
                || downloadFile.length() <= 0
        ) {
            downloadButton.setText(BaseApplication.getInstance().getString(R.string.update_now));
            noDownloadButton.setText(BaseApplication.getInstance().getString(R.string.update_no_down));
            // The first tap swaps in an empty listener before starting, so repeated taps cannot
            // start a second download until initMode arms the button again.
            downloadButton.setOnClickListener(v -> {
                //立即下载
                downloadButton.setOnClickListener(v1 -> {
                });
                start();
            });
            //暂不下载
            noDownloadButton.setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });

            // The skip button is shown only when the force type is 2; any other value hides it,
            // leaving download as the only choice.
            if (versionData != null) {
                if (versionData.getForceType() == 2) {
                    noDownloadButton.setVisibility(View.VISIBLE);
                } else {
                    noDownloadButton.setVisibility(View.GONE);
                }
            }
        } else {
            // Both buttons are made visible here because the other branch may have hidden the skip
            // button earlier.
            downloadButton.setVisibility(View.VISIBLE);
            noDownloadButton.setVisibility(View.VISIBLE);
            downloadButton.setText(BaseApplication.getInstance().getString(R.string.update_now_install));
            noDownloadButton.setText(BaseApplication.getInstance().getString(R.string.update_now_re_down));
            downloadButton.setOnClickListener(v -> {
                // The install runs only when ClickUtils.isFastClick returns true.
                if (!ClickUtils.isFastClick())
                    return;
                installApk(downloadFile);
            });
            // Re-download disarms itself before starting, like the download button in the other
            // branch.
            noDownloadButton.setOnClickListener(v -> {
                noDownloadButton.setOnClickListener(v1 -> {
                });
                start();
            });
        }
    }

    /**
     * Opens the installer through a VIEW intent; an absent file does nothing, and any exception
     * goes to CrashUtil.logError instead of propagating.
     */
    private void installApk(File downloadFile) {
        if (PatchProxy.proxy(new Object[]{downloadFile}, this, false, 6, new Class[]{File.class}, void.class).isSupported) {
            return;
        }
        try {
            //开始安装
            if (downloadFile.exists()) {
                Intent installApkIntent = new Intent("android.intent.action.VIEW");
                // From Android N on, a file URI cannot be handed to another app, so a FileProvider
                // content URI with read permission is used; its authority, the package name plus
                // ".upgrade.fileprovider", must match a declared provider.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    installApkIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(
                            context, context.getPackageName() + ".upgrade.fileprovider", downloadFile
                    );
                    installApkIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    Log.e("demo_sdk", contentUri.getPath());
                    Log.e("demo_sdk", downloadFile.getAbsolutePath());
                } else {
                    // setFlags replaces all flags, so this branch carries only
                    // FLAG_ACTIVITY_NEW_TASK and the other only the read grant.
                    installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installApkIntent.setDataAndType(Uri.fromFile(downloadFile), "application/vnd.android.package-archive");
                }
                context.startActivity(installApkIntent);
            }
        } catch (Exception er) {
            CrashUtil.logError(er);
        }
    }

    /**
     * Downloads at once when both permissions are granted; otherwise requests them and downloads
     * only after a grant of every one.
     */
    private void start() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        if (PermissionUtils2.isGranted(context, permissions)) {
            downloadApk();
        } else {
            PermissionUtils2.with(context)
                    .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)

                    .request(new PermissionListener() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (PatchProxy.proxy(new Object[]{permissions, new Byte(all ? (byte) 1 : (byte) 0)}, this, false, 1,
                                    new Class[]{List.class, boolean.class}, void.class).isSupported) {
                                return;
                            }
                            // A partial grant does nothing here.
                            if (all) {
                                downloadApk();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (PatchProxy.proxy(new Object[]{permissions, new Byte(never ? (byte) 1 : (byte) 0)}, this, false, 2,
                                    new Class[]{List.class, boolean.class}, void.class).isSupported) {
                                return;
                            }
                            // initMode re-arms the buttons that the tap disarmed, and a one-button
                            // notice asks for the permission.
                            initMode();
                            DialogUtil.oneButtonDialog(context, "", "请开启权限，才能进行下载更新。", new DialogUtil.DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                                        return;
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Runs one download attempt and does nothing when versionData is null; the retry tap after an
     * error calls it again.
     */
    public void downloadApk() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }

        if (versionData == null)
            return;

        // Cleared first, so a failed or interrupted attempt never leaves install offered for a
        // partial file.
        SPUtils.getInstance().remove(downloadFinishedKey);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        started = false;
        backupToggled = false;
        paused = false;

        mainLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        cancelView.setVisibility(View.VISIBLE);
        progress = 0;
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(String.format(context.getResources().getString(R.string.updating_percent), progress + "%"));
        String url = versionData.getDownloadUrl();
        linkType = "Primary_link";
        // The backup URL is used only when the stored flag is set and that URL is non-empty;
        // otherwise the primary URL stays.
        if(Objects.equals(SPUtils.getInstance().getString(backupKey), backupKey)){
            if(!TextUtils.isEmpty(versionData.getBackupDownloadUrl())){
                url = versionData.getBackupDownloadUrl();
                linkType = "Backup_link";
            }
        }
        // Effectively final copy for the callbacks, since url was reassigned and cannot be
        // captured itself.
        String reportUrl = url;
        taskId = DownloadService.download(url, downloadDir.getAbsolutePath(), apkFileName)
                .build()
                .setOnPauseListener(new Pausable() {
                    @Override
                    public void onPause() {
                        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                            return;
                        }
                        // Reports the last shown percentage, marks the attempt paused and shows
                        // the pause label.
                        WidgetTracker.downloadProgress(getProgress2(UpgradeDialog.this) + "%", linkType, reportUrl);
                        paused = true;
                        getProgressText(UpgradeDialog.this).setText(String.format(getContext(UpgradeDialog.this).getResources().getString(R.string.pause_percent), getProgress2(UpgradeDialog.this) + "%"));

                        // A tap on the progress bar resumes once; the listener then clears itself
                        // until a later callback installs a new one.
                        getProgressBar(UpgradeDialog.this).setOnClickListener(view -> {
                            DownloadService.resume(getTaskId(UpgradeDialog.this));
                            getProgressBar(UpgradeDialog.this).setOnClickListener(v-> {});
                        });
                    }
                })
                .setOnProgressListener(new ProgressCallback() {
            @Override
            public void onProgress(Progress progress) {
                if (PatchProxy.proxy(new Object[]{progress}, this, false, 1, new Class[]{Progress.class}, void.class).isSupported) {
                    return;
                }
                if (!started) {
                    WidgetTracker.downloadAppState(paused ? 2 : 1, linkType, reportUrl, true, "", "");
                }
                started = true;
                // Multiplying before dividing keeps integer precision: 512000 of 1024000 bytes
                // gives 51200000 / 1024000 = 50.
                int newProgress = (int) (progress.currentBytes * 100 / progress.totalBytes);
                // Updates that do not raise the bar's value, or exceed 100, are dropped; after 50,
                // a repeat 50 or a 49 changes nothing.
                if (newProgress <= getProgressBar(UpgradeDialog.this).getProgress() || newProgress > 100) {
                    return;
                }
                setProgress2(UpgradeDialog.this, newProgress);
                getProgressBar(UpgradeDialog.this).setProgress(newProgress);
                getProgressText(UpgradeDialog.this).setText(String.format(getContext(UpgradeDialog.this).getResources().getString(R.string.updating_percent), newProgress + "%"));
                // Each accepted update re-arms a one-shot pause tap on the progress bar.
                getProgressBar(UpgradeDialog.this).setOnClickListener(view -> {
                    DownloadService.pause(getTaskId(UpgradeDialog.this));
                    getProgressBar(UpgradeDialog.this).setOnClickListener(v-> {});
                });
            }
        }).start(new DownloadCompleteCallback() {
            @Override
            public void onDownloadComplete() {
                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                    return;
                }
                //下载完成后安装应用
                new Handler().postDelayed(() -> {
                    WidgetTracker.downloadProgress("100%", linkType, reportUrl);
                    SPUtils.getInstance().put(downloadFinishedKey, getVersionData(UpgradeDialog.this).getVersionNum());
                    installApk(new File(getDownloadDir(UpgradeDialog.this), apkFileName));
                    initMode();
                }, 500);
            }

            @Override
            public void onError(DownloadError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, false, 2, new Class[]{DownloadError.class}, void.class).isSupported) {
                    return;
                }
                // The marker is cleared again, and the failure is reported with response code and
                // message, or "-1" when the error object is null.
                SPUtils.getInstance().remove(downloadFinishedKey);
                WidgetTracker.downloadAppState(paused ? 2 : 1, linkType, reportUrl, false, error == null ? "-1" : "" + error.getResponseCode(), error == null ? "error is null" : error.getServerErrorMessage());
                // Switches the stored URL choice only if no progress arrived and no switch
                // happened this attempt: a set flag is removed so the retry uses the primary URL,
                // otherwise it is set so the retry tries the backup URL.
                if(!started && !backupToggled){
                    if(Objects.equals(SPUtils.getInstance().getString(backupKey), backupKey)){
                        SPUtils.getInstance().remove(backupKey);
                    }
                    else{
                        SPUtils.getInstance().put(backupKey, backupKey);
                    }
                    backupToggled = true;
                }
                // The bar is filled and relabelled for retry; one tap reports the retry, starts a
                // new attempt and disarms itself.
                getProgressBar(UpgradeDialog.this).setProgress(100);
                getProgressText(UpgradeDialog.this).setText(BaseApplication.getInstance().getString(R.string.str_video_complete_re_try));
                getProgressBar(UpgradeDialog.this).setOnClickListener(view -> {
                    WidgetTracker.downLoadRetry(linkType, reportUrl);
                    downloadApk();
                    getProgressBar(UpgradeDialog.this).setOnClickListener(v-> {});
                });
            }
        });

        // Cancel pauses the task before asking; onConfirm resumes it, while onCancel applies the
        // same one-time URL switch as onError, cancels the task and returns to the buttons.
        this.cancelView.setOnClickListener(view -> {
            WidgetTracker.cancelClick();
            DownloadService.pause(taskId);
            DialogUtil.twoButtonNoContentDialog(context, "确定取消下载？", "确定取消下载", "返回继续下载", new DialogUtil.DialogCallback() {
                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                        return;
                    }
                    WidgetTracker.downLoadCancel();
                    if(!started && !backupToggled){
                        if(Objects.equals(SPUtils.getInstance().getString(backupKey), backupKey)){
                            SPUtils.getInstance().remove(backupKey);
                        }
                        else{
                            SPUtils.getInstance().put(backupKey, backupKey);
                        }
                        backupToggled = true;
                    }
                    DownloadService.cancel(getTaskId(UpgradeDialog.this));
                    initMode();
                }

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                        return;
                    }
                    DownloadService.resume(getTaskId(UpgradeDialog.this));
                }
            });
        });
    }

    /**
     * These static accessors let the anonymous listeners read and write this instance's private
     * fields and call its private methods through a passed instance.
     */
    public static Context getContext(UpgradeDialog pointer) {
        return pointer.context;
    }

    public static AppVersionDataBean.VersionData getVersionData(UpgradeDialog pointer) {
        return pointer.versionData;
    }

    public static File getDownloadDir(UpgradeDialog pointer) {
        return pointer.downloadDir;
    }

    public static void callInitMode(UpgradeDialog pointer) {
        pointer.initMode();
    }

    public static ProgressBar getProgressBar(UpgradeDialog pointer) {
        return pointer.progressBar;
    }

    public static TextView getProgressText(UpgradeDialog pointer) {
        return pointer.progressText;
    }

    public static void callInstallApk(UpgradeDialog pointer, File file) {
        pointer.installApk(file);
    }

    public static int getTaskId(UpgradeDialog pointer) {
        return pointer.taskId;
    }

    public static int getProgress2(UpgradeDialog pointer){
        return pointer.progress;
    }

    /**
     * Stores the percentage and returns the same value.
     */
    public static int setProgress2(UpgradeDialog pointer, int progress){
        pointer.progress = progress;
        return progress;
    }
}
