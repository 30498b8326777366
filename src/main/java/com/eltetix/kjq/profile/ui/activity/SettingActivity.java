/*
 * Drives the settings screen: cache size and clearing, the user's UID with copy to clipboard,
 * links that open policy pages in WebViewShareActivity, logout, version check, contact service and
 * log upload. initData wires the click handlers and a Messenger subscription, and
 * initViewObservable reacts to LiveData events from SettingViewModel. onResume calls
 * viewModel.getData, and the profile data that comes back through profileState.mineData reaches
 * updateMsg. uploadUtils is built in initData, used by the version-check observer, and has its
 * dialog closed in onDestroy, which also drops the Messenger subscription. Each method and each
 * anonymous-class callback first passes its arguments to PatchProxy.proxy and returns early when
 * the result is marked supported; the lambda listeners skip this step.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.router.IMainRouter;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.profile.ui.viewmodel.SettingViewModel;
import com.eltetix.kjq.userlogin.utils.LoginUtils;
import com.eltetix.kjq.userlogin.utils.SDKUtil;
import com.eltetix.librarycommon.upgrade.UploadAppUtils;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.lang.ref.WeakReference;

import unnamed.AppRouter;
import unnamed.BdcEventTracker;
import unnamed.BindingConsumer;
import unnamed.CacheUtils;
import unnamed.ClickUtils;
import unnamed.ConfirmDialog;
import unnamed.DialogUtil;
import unnamed.ErrorReporter;
import unnamed.EventKeys;
import androidx.lifecycle.Observer;
import unnamed.LoginJumpUtils;
import unnamed.Messenger;
import unnamed.LogExportCallback;
import unnamed.SettingBinding;
import unnamed.TeenModeUtils;
import unnamed.UserCenterManager;
import androidx.lifecycle.ViewModelProviders;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<SettingBinding, SettingViewModel> {

    /**
     * Holds the UID text with its "UID:" prefix stripped. It is only written and read inside the
     * copy handler.
     */
    private String mUid;
    /**
     * Null until initData builds it. Both the version-check observer and onDestroy test it for
     * null first.
     */
    private UploadAppUtils uploadUtils;
    /**
     * Keeps the log export callback reachable while KLog holds it only weakly.
     */
    private LogExportCallback mExportLogCallback;

    @Override
    public void initData() {
        // When the patch call is marked supported, all of the setup below is skipped, including
        // super.initData(), the listeners and the Messenger subscription.
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        uploadUtils = new UploadAppUtils.Builder()
                .setActivity(this)
                .setUpdateFlag("update_settinf")
                .build();
        // The size is computed only once, here. After a clear, the label is set to a fixed string
        // rather than recomputed.
        String totalCacheSize = CacheUtils.getTotalCacheSize(this);
        binding.cacheSizeText.setText(totalCacheSize);

        binding.clearCacheItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, false, 1, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(
                        SettingActivity.this,
                        BaseApplication.getInstance().getString(R.string.reminder),
                        getString(R.string.str_ask_clear_cache),
                        getString(R.string.confirm),
                        getString(R.string.cancel));
                confirmDialog.show();
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListener() {
                    @Override
                    public void doCancle() {
                        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                            return;
                        }
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                            return;
                        }
                        // Local caches are cleared first. The main module's cache is then cleared
                        // through the router on the main thread, and any failure goes to
                        // ErrorReporter.normalError().
                        CacheUtils.clearAllCache(SettingActivity.this);
                        AppRouter.getInstance().findMainThread(IMainRouter.class).subscribe(iMainRouter -> {
                            iMainRouter.clearCache();
                        }, ErrorReporter.normalError());
                        // The label is reset right away to the zero-size string, without waiting
                        // for the router subscription and without calling getTotalCacheSize again.
                        binding.cacheSizeText.setText(getString(R.string.str_0_M));
                        ToastUtils.showText(getString(R.string.str_clear_cache_success));
                        confirmDialog.dismiss();
                    }
                });
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, false, 1, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                finish();
            }
        });

        // The "UID:" prefix added here is what the copy handler strips with replace, so changing
        // this label format means changing that call too.
        binding.uidText.setText("UID:" + UserCenter.getInstance().getLoginResponse().getUserId());
        // 复制
        binding.copyUidItem.setOnClickListener(view -> {
            // The UID is read back from the label rather than from UserCenter. For a label of
            // "UID:123", the clipboard gets "123".
            mUid = binding.uidText.getText().toString();
            // An empty label copies nothing and shows no toast.
            if (mUid == null || TextUtils.isEmpty(mUid)){
                return;
            }
            mUid = mUid.replace("UID:", "");
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("uid",mUid));
            ToastUtils.showText(getResources().getString(R.string.copy_success));
        });
        //用户协议
        binding.userProtocolItem.setOnClickListener(view -> {
            // The page opens only when ClickUtils.isFastClick() returns true; otherwise the tap is
            // ignored. The same guard comes before each of the policy pages below.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // WebViewShareActivity reads the page title from the "title" extra and the address
            // from "url". The handlers below differ only in these two values.
            Intent mIntent = new Intent(SettingActivity.this, WebViewShareActivity.class);
            mIntent.putExtra("title",getResources().getString(R.string.user_protocol));
            mIntent.putExtra("url", "https://www.forum.example/p/privacy_policy.html");
            startActivity(mIntent);
        });
        //隐私协议
        binding.privacyPolicyItem.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            Intent mIntent = new Intent(SettingActivity.this, WebViewShareActivity.class);
            mIntent.putExtra("title",getResources().getString(R.string.privacy_policy_msg));
            mIntent.putExtra("url", "https://www.forum.example/p/privacy.html");
            startActivity(mIntent);

        });

        //个人信息收集清单
        binding.dataCollectedItem.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            Intent mIntent = new Intent(SettingActivity.this, WebViewShareActivity.class);
            mIntent.putExtra("title",getResources().getString(R.string.data_collected_list));
            mIntent.putExtra("url", "https://www.forum.example/p/information_collection.html");
            startActivity(mIntent);
        });

        //第三方 SDK 列表
        binding.dataSharedItem.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            Intent mIntent = new Intent(SettingActivity.this, WebViewShareActivity.class);
            mIntent.putExtra("title",getResources().getString(R.string.data_shared_list));
            mIntent.putExtra("url", "https://www.forum.example/p/privacy_SDK.html");
            startActivity(mIntent);
        });

        //用户投诉指南
        binding.dataGuidelinesItem.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            Intent mIntent = new Intent(SettingActivity.this, WebViewShareActivity.class);
            mIntent.putExtra("title",getResources().getString(R.string.data_guidelines));
            mIntent.putExtra("url", "https://web-static.forum.example/resource/prod/p/complaint_guide.html");
            startActivity(mIntent);
        });
        // Profile changes reach updateMsg through this subscription as well as through
        // mineData. It is removed in onDestroy.
        Messenger.getDefault().register(this, EventKeys.MINE_INFO_UPDATED, new BindingConsumer<ProfileResponse.MineBean>() {
            @Override
            public void call(ProfileResponse.MineBean mineBean) {
                if (PatchProxy.proxy(new Object[]{mineBean}, this, false, 1, new Class[]{ProfileResponse.MineBean.class},
                        void.class).isSupported) {
                    return;
                }
                updateMsg(mineBean);
            }
        });

        // The SDK login URL refresh runs last, after every listener and the subscription are in
        // place, and goes through CrashUtil.safeInvoke rather than a direct call.
        CrashUtil.safeInvoke(() -> SDKUtil.refreshSdkLoginUrl());
    }

    /**
     * Fills the profile view and the user name from a MineBean. It is reached both from the
     * mineData observer and from the MINE_INFO_UPDATED subscription.
     */
    private void updateMsg(ProfileResponse.MineBean mineData){
        if (PatchProxy.proxy(new Object[]{mineData}, this, false, 5, new Class[]{ProfileResponse.MineBean.class},
                void.class).isSupported) {
            return;
        }
        // A null bean or an empty login token leaves the views as they were, so a logged-out user
        // gets no header update.
        if (mineData == null || TextUtils.isEmpty(UserCenter.getInstance().getToken())){
            return;
        }
        binding.mineInfoView.start(mineData);
        binding.userNameText.setText(mineData.getUserName());
    }
    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        // 注销登录
        viewModel.logoutEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // In teen mode, the teen detail screen opens instead of the confirm dialog, and no
                // logout takes place.
                if (TeenModeUtils.isTeenMode()) {
                    TeenModeUtils.startTeenDetail(SettingActivity.this, false, true);
                    return;
                }
                DialogUtil.twoButtonDialog(SettingActivity.this,
                        BaseApplication.getInstance().getString(R.string.reminder),
                        getResources().getString(R.string.logout_content),
                        new DialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                                    return;
                                }
                                // On confirm, the logout is tracked and then performed, and
                                // MainActivity is started with the REFRESH_BY_TEEN_MODE extra.
                                LoginJumpUtils.trackLogout();
                                LoginUtils.logoutAction(true);
                                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                                intent.putExtra("REFRESH_BY_TEEN_MODE", "REFRESH_BY_TEEN_MODE");
                                startActivity(intent);
                            }
                        });
            }
        });
        // 版本检查
        viewModel.clearCacheEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // This event triggers the version check, not a cache clear. It is treated as
                // one-shot: it is set back to false afterwards, so LiveData redelivering its last
                // value to a new observer, for example after the activity is recreated, does not
                // run the check again.
                if (aBoolean) {
                    if (uploadUtils != null) {
                        uploadUtils.checkVersion(SettingActivity.this, "SettingActivity");
                    }
                    viewModel.clearCacheEvent.setValue(false);
                }
            }
        });

        // getData in onResume feeds this LiveData, so the profile view is refreshed each time the
        // screen returns to the foreground.
        viewModel.profileState.mineData.observe(this, new Observer<ProfileResponse.MineBean>() {
            @Override
            public void onChanged(ProfileResponse.MineBean mineData) {
                if (PatchProxy.proxy(new Object[]{mineData}, this, false, 1, new Class[]{ProfileResponse.MineBean.class},
                        void.class).isSupported) {
                    return;
                }
                updateMsg(mineData);
            }
        });
        // 联系客服
        viewModel.profileState.openRecordSignal.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, false, 1, new Class[]{Void.class}, void.class).isSupported) {
                    return;
                }
                startActivity(ContactServiceActivity.class);
            }
        });
        //上传日志
        viewModel.uploadLogEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // A null or false value shows nothing; only true opens the upload prompt and
                // records the click.
                if (null != aBoolean && aBoolean) {
                    BdcEventTracker.client_log_click();
                    // The message falls back to the default string when the log contract info from
                    // UserCenterManager is empty.
                    DialogUtil.twoButtonDialog(
                            SettingActivity.this,
                            BaseApplication.getInstance().getString(R.string.upload_log_title),
                            TextUtils.isEmpty(UserCenterManager.getInstance().getLogContractInfo())
                                    ? BaseApplication.getInstance().getString(R.string.upload_log_default_content)
                                    : UserCenterManager.getInstance().getLogContractInfo(),
                            BaseApplication.getInstance().getString(R.string.single_no),
                            BaseApplication.getInstance().getString(R.string.single_yes),
                            3,
                            new DialogUtil.DialogCallback() {
                                @Override
                                public void onCancel() {
                                    // Declining does nothing beyond the patch check.
                                    if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                                        return;
                                    }
                                }

                                @Override
                                public void onConfirm() {
                                    if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                                        return;
                                    }
                                    // Each confirm replaces the callback held in the field. Only
                                    // the latest export's callback stays strongly reachable.
                                    mExportLogCallback = new LogExportCallback() {
                                        @Override
                                        public void onSuccess(String zipFilePath) {
                                            if (PatchProxy.proxy(new Object[]{zipFilePath}, this, false, 1,
                                                    new Class[]{String.class}, void.class).isSupported) {
                                                return;
                                            }
                                            // An export that reports success with an empty path is
                                            // treated as a failure: a toast and a
                                            // client_log_upload event carry the file-fail message,
                                            // and no upload is made.
                                            if (TextUtils.isEmpty(zipFilePath)) {
                                                ToastUtils.showText(
                                                        BaseApplication.getInstance().getString(
                                                                R.string.upload_log_file_fail));
                                                BdcEventTracker.client_log_upload(
                                                        1,
                                                        false,
                                                        null,
                                                        BaseApplication.getInstance().getString(
                                                                R.string.upload_log_file_fail)
                                                );
                                                return;
                                            }
                                            // A non-empty zip path is handed to the view model's
                                            // uploadLog.
                                            viewModel.uploadLog(zipFilePath);
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            if (PatchProxy.proxy(new Object[]{error}, this, false, 2,
                                                    new Class[]{String.class}, void.class).isSupported) {
                                                return;
                                            }
                                            // The error string passed in is neither shown nor
                                            // reported. The toast uses a fixed message, and the
                                            // tracking event passes null for both trailing
                                            // arguments.
                                            ToastUtils.showText(
                                                    BaseApplication.getInstance().getString(
                                                            R.string.upload_log_fail)
                                            );
                                            BdcEventTracker.client_log_upload(
                                                    1,
                                                    false,
                                                    null,
                                                    null
                                            );
                                        }
                                    };
                                    KLog.exportLog(new WeakReference<>(mExportLogCallback));
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // uploadUtils is still null if initData was skipped by its patch check, hence the test.
        if (uploadUtils != null) {
            uploadUtils.closeDialog();
        }
        // Drops the MINE_INFO_UPDATED subscription so updateMsg no longer runs against this
        // activity's binding.
        Messenger.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // getData runs on every resume, not only the first, so changes made on other screens show
        // when the user comes back.
        viewModel.getData();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public SettingViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], SettingViewModel.class);
        if (result.isSupported) {
            return (SettingViewModel) result.result;
        }
        // The view model comes from ViewModelProviders with the shared ProfileViewModelFactory, so
        // the same instance is returned across configuration changes of this activity.
        return ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getApplication())).get(SettingViewModel.class);
    }
}
