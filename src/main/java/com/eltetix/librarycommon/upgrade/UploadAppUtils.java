/*
 * Asks the server for the latest app version and decides whether to show an upgrade dialog. An
 * instance is made through Builder, which supplies the Activity and an update flag. checkVersion
 * subscribes to the version query; on a successful response it either posts showDialog to the UI
 * thread or runs a fallback that records a finished install. showDialog may suppress non-forced
 * prompts, and it keeps the dialog so closeDialog can dismiss it. Each method other than the
 * constructors first offers its call to PatchProxy and returns early when the proxy reports
 * isSupported.
 */
package com.eltetix.librarycommon.upgrade;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.CommunityRepository;
import unnamed.UpgradeDialog;
import unnamed.WidgetTracker;

public class UploadAppUtils {
    /**
     * Preference key holding the millisecond time at which a non-forced dialog was last shown.
     */
    public static final String UPDATE_NO_FORCE_DIALOG_SHOW = "UPDATE_NO_FORCE_DIALOG_SHOW";

    public Activity activity;

    public String updateFlag;
    private UpgradeDialog versionDialog;

    public UploadAppUtils(Builder builder) {
        this.activity = builder.activity;
        this.updateFlag = builder.updateFlag;
    }

    private void showDialog(AppVersionDataBean.VersionData appVersionDataBean) {
        // a hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[]{appVersionDataBean}, this, false, 2,
                new Class[]{AppVersionDataBean.VersionData.class}, void.class).isSupported) {
            return;
        }
        if (NullChecker.isIllegalContext(activity)) return;
        KLog.cacheI(UploadAppUtils.class.getName(), "升级弹窗数据  : " + GsonUtils.toJson(appVersionDataBean));
        // The 24-hour throttle applies only under the "update_main" flag; under any other flag the
        // dialog always shows.
        if (Objects.equals(updateFlag, "update_main")) {
            int forceType = appVersionDataBean.getForceType();
            if (forceType == 2) {
                long lastShowTime = SPUtils.getInstance().getLong(UPDATE_NO_FORCE_DIALOG_SHOW, 0);
                // Math.abs also keeps a stored time that lies in the future suppressed while it is
                // within a day. Example: last shown 10 hours ago gives 36,000,000 ms, which is
                // below 86,400,000, so the method returns.
                long elapsed = Math.abs(System.currentTimeMillis() - lastShowTime);
                if (elapsed < 24 * 60 * 60 * 1000) {
                    return;
                }
                // The time is stamped only when the dialog is about to be shown, so suppressed
                // attempts do not restart the 24-hour window.
                SPUtils.getInstance().put(UPDATE_NO_FORCE_DIALOG_SHOW, System.currentTimeMillis());
            }
        }

        versionDialog = new UpgradeDialog(activity, appVersionDataBean);
        versionDialog.showVersionDialog();
    }

    /**
     * isFrom must be non-null, because the fallback calls isFrom.equals.
     */
    public void checkVersion(Activity activity, String isFrom) {
        if (PatchProxy.proxy(new Object[]{activity, isFrom}, this, false, 1, new Class[]{Activity.class, String.class},
                void.class).isSupported) {
            return;
        }
        // A response that is not successful, or an error passed to the empty error handler, ends
        // without any action.
        CommunityRepository.getInstance().queryVersion().subscribe(response -> {
            if (response.isSuccess()) {
                AppVersionDataBean.VersionData data = response.getData();
                if (data == null) {
                    Log.d("UploadAppUtils", "appVersionDataBean is null");
                    return;
                }

                // Fallback for every case without a dialog, run on the main thread through
                // CrashUtil. When the saved finished version equals the running version name, the
                // install-finish event is reported and the key is removed, so it is reported once.
                Runnable runnable = () -> CrashUtil.safeInvokeInMain(() -> {
                    String versionName = AppUtils.getVersionName();
                    String finishedVersion = SPUtils.getInstance().getString("DOWNLOAD_APP_FINISHED");
                    if (!TextUtils.isEmpty(finishedVersion) && Objects.equals(versionName, finishedVersion)) {
                        WidgetTracker.com_install_finish();
                        SPUtils.getInstance().remove("DOWNLOAD_APP_FINISHED");
                    }

                    // The "already the latest version" toast appears only when the check was
                    // started from "SettingActivity".
                    if (isFrom.equals("SettingActivity")) {
                        ToastUtils.showText("当前已是最新版本");
                    }

                });

                // Checks run in this order: a missing version number, download URL or md5 each
                // falls back to the runnable. Only complete data with hasNewerVersion true reaches
                // the dialog.
                if (data.getVersionNum() == null) {
                    runnable.run();
                    Log.d("UploadAppUtils", "versionnum is null");
                } else if (data.getDownloadUrl() == null) {
                    runnable.run();
                    Log.d("UploadAppUtils", "url is null");
                } else if (data.getMd5() == null) {
                    runnable.run();
                    Log.d("UploadAppUtils", "mdb is null");
                } else if (data.isHasNewerVersion()) {
                    // showDialog builds and shows views, so it is posted to the UI thread.
                    ThreadUtils.runOnUiThread(()-> showDialog(data));

                } else {
                    runnable.run();
                }
            }
        }, e -> {
        });

    }

    public void closeDialog() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        // Clearing the reference after closing makes a second call a no-op.
        if (versionDialog != null){
            versionDialog.closeDialog();
            versionDialog = null;
        }
    }

    public static class Builder {
        public Activity activity;
        public String updateFlag;
        public Builder() {
        }

        public UploadAppUtils build() {
            // A patch may supply its own UploadAppUtils instance instead of a new one.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0],
                    UploadAppUtils.class);
            if (result.isSupported) {
                return (UploadAppUtils) result.result;
            }
            return new UploadAppUtils(this);
        }

        public Builder setActivity(Activity mActivity) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mActivity}, this, false, 1,
                    new Class[]{Activity.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.activity = mActivity;
            return this;
        }


        public Builder setUpdateFlag(String flag) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{flag}, this, false, 2, new Class[]{String.class},
                    Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.updateFlag = flag;
            return this;
        }
    }
}
