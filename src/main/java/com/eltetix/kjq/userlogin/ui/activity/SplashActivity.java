/*
 * Runs the launch screen: it gates entry on privacy consent, fetches startup data, may show a
 * timed open-screen ad, and then forwards to MainActivity or ChooseGameActivity. On a first run,
 * initData shows the consent dialog, and accepting it leads to doAppInit; otherwise doAppInit runs
 * at once, loads the splash art and checks the server agreement version. startRequest then fires
 * the ad, white-list and SDK requests, and the ad branch always reaches getConfigRequest, which
 * starts the config fetch and makes sure a wiki list is cached. Every event that might end the
 * splash calls jumpNextPageIfCan, which waits until no ad is counting down and a wiki list is
 * cached, then sets viewModel.loadingState to true once, guarded by isJumpToMain. Most methods
 * first call PatchProxy.proxy; when its result reports isSupported, that result is returned and
 * the method's own body is skipped.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.router.IWidgetRouter;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.FitWidthTransformation;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.app.AppApplication;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.push.entity.PushEntity;
import com.eltetix.kjq.usergrowing.entity.JumpWebExtraParams;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.kjq.userlogin.data.http.UserViewModelFactory;
import com.eltetix.kjq.userlogin.entity.AgreementBean;
import com.eltetix.kjq.userlogin.entity.ScreenResponse;
import com.eltetix.kjq.userlogin.entity.WhiteListBean;
import com.eltetix.kjq.userlogin.entity.WikiVoEntity;
import com.eltetix.kjq.userlogin.ui.viewmodel.SplashViewModel;
import com.eltetix.kjq.userlogin.utils.LoginUtils;
import com.eltetix.kjq.userlogin.utils.SDKUtil;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.entity.SplashResponse;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;

import http.RequestWrapper;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Objects;

import unnamed.AnalyticsTracker;
import unnamed.AppRouter;
import unnamed.BdcEventTracker;
import unnamed.CallbackHelper;
import unnamed.ClickUtils;
import unnamed.EmojiRepository;
import unnamed.EventKeys;
import unnamed.Messenger;
import unnamed.PrivacyDialog;
import unnamed.SplashBinding;
import unnamed.SplashIconManager;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.annotation.NonNull;

public class SplashActivity extends BaseActivity<SplashBinding, SplashViewModel> {

    private static final String TAG = "SplashActivity";
    /**
     * Equals 900000 ms. canShowAd compares the time since LAST_AD_SHOW_TIME against it with a
     * strict greater-than.
     */
    private static final long AD_SHOW_INTERVAL =
            15 * 60 * 1000;//如果两次广告展示时间间隔超过该值，会在进入app时自动展示广告
    private static final String SPLASH_SHOW_VIDEO = "SPLASH_SHOW_VIDEO";
    /**
     * Key for the int version of the last accepted agreement. getNewVersionPrivacy compares the
     * server version with it and treats a missing value as 0.
     */
    public static final String PRIVACY_CURRENT_VERSION = "PRIVACY_CURRENT_VERSION";
    /**
     * Ad countdown created in onGetAdBean. onPause cancels and clears it only when the activity is
     * finishing.
     */
    private CountDownTimer timer = null;
    /**
     * True from onGetAdBean until the countdown ends, Skip is tapped or the ad is clicked. While
     * it is true, jumpNextPageIfCan does nothing, so the ad holds the splash open.
     */
    private boolean adShowing = false;
    /**
     * Set only in initData when POLICY_AGREE has never been stored. It blocks the ad on that run
     * and makes getNewVersionPrivacy save the server version without showing a second dialog.
     */
    private boolean firstOpen = false;
    /**
     * Ad chosen in getOpenScreen. Both ad click listeners ignore taps while it is null, and
     * onClickAd reads its content type and targets.
     */
    private ScreenResponse.OpenScreenAdBean openScreenAdBean = null;
    /**
     * Latch set by jumpNextPageIfCan before it posts true to loadingState, so later callers (wiki,
     * game config, timer, Skip) cannot navigate a second time.
     */
    private boolean isJumpToMain = false;
    /**
     * Kept so finish can dismiss whichever consent dialog is currently open.
     */
    private PrivacyDialog privacysDialog;
    private ImageView mIvSplashKuro;
    /**
     * from and pushEntity come from the launching intent's "from" and "bean" extras. They are
     * forwarded to MainActivity only when from is non-empty and pushEntity is non-null.
     */
    private String from;
    private PushEntity pushEntity;
    /**
     * Subscription for the agreement-version request. It is disposed by the 10-second timeout in
     * getNewVersionPrivacy and by finish.
     */
    private Disposable subscribe;
    private ImageView mIvSplashKuroBottom;

    private boolean canShowAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 23, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With no stored time, the default 0 makes the difference the whole current epoch time, so
        // an ad is allowed. Example: an ad 10 minutes ago gives 600000, which is not above 900000,
        // so false; 20 minutes gives 1200000, so true unless firstOpen is set.
        long last = SPUtils.getInstance().getLong("LAST_AD_SHOW_TIME", 0L);
        return System.currentTimeMillis() - last > AD_SHOW_INTERVAL && !firstOpen;
    }

    /**
     * Built with no Looper argument while the activity is constructed, so it posts to the main
     * thread. In this class it only carries the agreement timeout, so each
     * removeCallbacksAndMessages(null) call cancels that timeout.
     */
    private final Handler handler = new Handler();

    private void doAppInit() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }

        // The image fields are filled by findViewById in initData. If the layout lacks the view,
        // the splash art is skipped.
        if (mIvSplashKuro != null) {
            // A non-empty path from SplashIconManager is loaded as a File. An empty or null value,
            // or any load error, falls back to the bundled splash_kuro_new drawable.
            String splashIcon = SplashIconManager.getSplashIcon();
            Glide.with(this)
                    .load(
                            TextUtils.isEmpty(splashIcon) ? R.drawable.splash_kuro_new
                                    : (Object) new File(splashIcon))
                    .error(R.drawable.splash_kuro_new)
                    .apply(RequestOptions.bitmapTransform(new FitWidthTransformation()))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                @Nullable Object model,
                                @NonNull Target<Drawable> target,
                                boolean isFirstResource) {
                            PatchProxyResult result = PatchProxy.proxy(
                                    new Object[]{e, model, target,
                                            new Byte(isFirstResource ? (byte) 1 : (byte) 0)},
                                    this, false, 1,
                                    new Class[]{GlideException.class, Object.class, Target.class,
                                            boolean.class},
                                    boolean.class);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }

                            // The bottom image is set whether the main image fails or loads.
                            // Returning false lets Glide continue its normal handling of the
                            // target, including the error drawable.
                            if (mIvSplashKuroBottom != null) {
                                mIvSplashKuroBottom.setImageResource(R.drawable.splash_bottom_iv);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(
                                @NonNull Drawable resource,
                                @NonNull Object model,
                                Target<Drawable> target,
                                @NonNull DataSource dataSource,
                                boolean isFirstResource) {
                            PatchProxyResult result = PatchProxy.proxy(
                                    new Object[]{resource, model, target, dataSource,
                                            new Byte(isFirstResource ? (byte) 1 : (byte) 0)},
                                    this, false, 2,
                                    new Class[]{Drawable.class, Object.class, Target.class,
                                            DataSource.class, boolean.class},
                                    boolean.class);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }

                            // Same as the failure path, so the bottom image appears once the top
                            // load settles, whatever the outcome.
                            if (mIvSplashKuroBottom != null) {
                                mIvSplashKuroBottom.setImageResource(R.drawable.splash_bottom_iv);
                            }
                            return false;
                        }
                    }).into(mIvSplashKuro);
        }

        // The agreement check is posted to the decor view, so it runs on a later pass of the main
        // loop rather than inside the current init call. If posting throws, it runs at once
        // instead.
        try {
            getWindow().getDecorView().
                    post(this::getNewVersionPrivacy);
        } catch (Exception e) {
            getNewVersionPrivacy();
        }

    }

    @Override
    public SplashViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0],
                SplashViewModel.class);
        if (result.isSupported) {
            return (SplashViewModel) result.result;
        }

        // The view model comes from UserViewModelFactory, bound to the Application instance.
        return ViewModelProviders.of(this, UserViewModelFactory.getInstance(getApplication()))
                .get(SplashViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return R.layout.activity_splash;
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
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();

        // 应用已在运行时从桌面再次启动，直接关闭
        if (!isTaskRoot() && getIntent() != null) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(
                    Intent.ACTION_MAIN)) {
                // Returning right after finish stops the rest of setup, including the consent
                // dialog and every request, from running for this duplicate instance.
                finish();
                return;
            }
        }
        // If the lambda throws before an assignment, that field keeps its null default, and the
        // push forwarding in initViewObservable is skipped.
        CrashUtil.safeInvoke(() -> {
            from = getIntent().getStringExtra("from");
            pushEntity = getIntent().getParcelableExtra("bean");
        });

        // These lookups must come before doAppInit, which reads both image fields.
        mIvSplashKuro = findViewById(R.id.iv_kuro_splash);
        mIvSplashKuroBottom = findViewById(R.id.iv_kuro_splash_bottom);

        // A stored login that lacks either the user name or the user id is treated as logged out,
        // and its token is cleared before any request starts.
        if (TextUtils.isEmpty(UserCenter.getInstance().getLoginResponse().getUserName()) ||
                TextUtils.isEmpty(UserCenter.getInstance().getLoginResponse().getUserId())) {
            LoginUtils.clearToken();
        }
        // Consent gate: until POLICY_AGREE is stored, only the dialog runs, and doAppInit waits
        // for onConfirmClick.
        if (!SPUtils.getInstance().getBoolean("POLICY_AGREE")) {
            firstOpen = true;
            showPrivacyDialog();
        } else {
            doAppInit();
        }
    }


    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 22, new Class[0], void.class).isSupported) {
            return;
        }

        super.initViewObservable();
        // Only a true value navigates. jumpNextPageIfCan sets it, and its latch lets that happen
        // once.
        viewModel.loadingState.observe(this, aBoolean -> {
            if (aBoolean) {

                // With no cached game-config list, the splash goes to ChooseGameActivity with an
                // empty bundle, so the forced ids and push extras below are not passed on.
                if (gameConfigIsNull()){
                    startActivity(ChooseGameActivity.class,new Bundle());
                    finish();
                    return;
                }

                // Each forced id is copied through, with -1 when the launching intent lacks it, so
                // MainActivity always receives all three keys.
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_FORCE_PLATE_ID",
                        getIntent().getIntExtra("BUNDLE_FORCE_PLATE_ID", -1));
                bundle.putInt("BUNDLE_FORCE_GAME_ID",
                        getIntent().getIntExtra("BUNDLE_FORCE_GAME_ID", -1));
                bundle.putInt("BUNDLE_FORCE_INFORMATION_TAB_TYPE", getIntent()
                        .getIntExtra("BUNDLE_FORCE_INFORMATION_TAB_TYPE", -1));

                if (!TextUtils.isEmpty(from) && pushEntity != null) {
                    bundle.putString("BUNDLE_JUMP_MAIN_FROM", from);
                    bundle.putParcelable("BUNDLE_JUMP_MAIN_BEAN", pushEntity);
                }
                startActivity(MainActivity.class, bundle);
                finish();
            }
        });
        binding.tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, false, 1, new Class[]{View.class},
                        void.class).isSupported) {
                    return;
                }

                // Skip ends the ad hold at once but does not cancel the countdown. Its later
                // onFinish just calls jumpNextPageIfCan again, which the isJumpToMain latch or the
                // finishing state stops.
                adShowing = false;
                jumpNextPageIfCan();
            }
        });
        binding.ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, false, 1, new Class[]{View.class},
                        void.class).isSupported) {
                    return;
                }

                // A tap goes on only when ClickUtils.isFastClick() returns true and an ad bean is
                // loaded. viewAdJump below follows the same rules.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (openScreenAdBean == null) {
                    return;
                }
                onClickAd();
            }
        });
        binding.viewAdJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, false, 1, new Class[]{View.class},
                        void.class).isSupported) {
                    return;
                }

                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (openScreenAdBean == null) {
                    return;
                }
                onClickAd();
            }
        });
    }

    private void showPrivacyDialog() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }

        if (isFinishing()) {
            return;
        }
        // First-run dialog: no agreement bean is passed, and confirming records the base consent
        // rather than a version number.
        privacysDialog = new PrivacyDialog(this);
        privacysDialog
                .showPrivacysDialog(this, null, new PrivacyDialog.PrivacyClickListener() {
                    @Override
                    public void onConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0],
                                void.class).isSupported) {
                            return;
                        }

                        onConfirmClick();
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0],
                                void.class).isSupported) {
                            return;
                        }

                        // Declining closes the splash. The overridden finish also dismisses this
                        // dialog.
                        finish();
                    }
                });
    }
    private void onConfirmClick() {
        if (PatchProxy.proxy(new Object[0], this, false, 11, new Class[0], void.class).isSupported) {
            return;
        }

        // The flag is saved before the SDK init and doAppInit, so the next launch skips this
        // dialog. initNeedPolicySdk runs only after consent.
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        AppApplication.initNeedPolicySdk();
        doAppInit();
    }

    /**
     * Update dialog, reached when the server agreement version is newer than the stored one. A
     * null agreement or a finishing activity shows nothing.
     */
    private void showPrivacyDialog(AgreementBean agreement) {
        if (PatchProxy.proxy(new Object[]{agreement}, this, false, 6, new Class[]{AgreementBean.class},
                void.class).isSupported) {
            return;
        }

        if (isFinishing() || agreement == null) {
            return;
        }

        // Showing this agreement version is tracked before the dialog opens, and each button press
        // is tracked with true or false.
        BdcEventTracker.termsup(agreement.getVersion());
        privacysDialog = new PrivacyDialog(this);
        privacysDialog
                .showPrivacysDialog(this, agreement, new PrivacyDialog.PrivacyClickListener() {
                    @Override
                    public void onConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0],
                                void.class).isSupported) {
                            return;
                        }

                        // Accepting stores the new version first, so later launches compare
                        // against it and do not prompt again for the same version.
                        SPUtils.getInstance().put(PRIVACY_CURRENT_VERSION, agreement.getVersion());
                        startRequest();
                        BdcEventTracker.clickTermsup(agreement.getVersion(), true);
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0],
                                void.class).isSupported) {
                            return;
                        }

                        BdcEventTracker.clickTermsup(agreement.getVersion(), false);
                        finish();
                    }
                });
    }

    /**
     * Runs the startup requests. EmojiRepository.init comes before startUploadHistoryToNew, and
     * getOpenScreen is the branch that leads on to navigation. It is reached from the agreement
     * response, that request's error, the timeout, or an accepted update dialog.
     */
    private void startRequest() {
        if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], void.class).isSupported) {
            return;
        }

        EmojiRepository.init(this);
        getOpenScreen();
        getWhiteLink();
        CrashUtil.safeInvoke(SDKUtil::refreshSdkLoginUrl);
        EmojiRepository.startUploadHistoryToNew();
    }

    private void getNewVersionPrivacy() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], void.class).isSupported) {
            return;
        }

        subscribe = UserRepository.getInstance().getAgreementCurrent()
                .subscribe(response -> {
                            // Any response, successful or not, cancels the pending 10-second
                            // timeout, so that timeout cannot call startRequest a second time.
                            handler.removeCallbacksAndMessages(null);
                            if (response.isSuccess() && response.getData() != null) {
                                // On the consent run the user has just accepted, so the server
                                // version is stored as accepted and no update dialog follows.
                                if (firstOpen) {
                                    SPUtils.getInstance()
                                            .put(PRIVACY_CURRENT_VERSION,
                                                    response.getData().getVersion());
                                    startRequest();
                                    return;
                                }
                                // Example: stored 3 and server 4 shows the update dialog and holds
                                // startRequest until it is accepted; server 3 or lower goes
                                // straight on. A failed or empty response also goes straight on.
                                int current = SPUtils.getInstance()
                                        .getInt(PRIVACY_CURRENT_VERSION, 0);
                                if (response.getData().getVersion() > current) {
                                    showPrivacyDialog(response.getData());
                                    return;
                                }

                                startRequest();
                            } else {
                                startRequest();
                            }
                        }, throwable -> {
                            handler.removeCallbacksAndMessages(null);
                            startRequest();
                        }
                );
        // 协议请求超时则取消请求并直接继续
        handler.postDelayed(() -> {
            // A response that arrived in time has already removed this callback, so this body runs
            // only when nothing came back within 10000 ms. Disposing then drops any late reply.
            if (subscribe != null) {
                subscribe.dispose();
            }
            startRequest();
        }, 10000);
    }


    private void getOpenScreen() {
        if (PatchProxy.proxy(new Object[0], this, false, 17, new Class[0], void.class).isSupported) {
            return;
        }

        // When no ad is allowed (first run, or less than 15 minutes since the last ad), the ad
        // request is skipped entirely.
        if (!canShowAd()) {
            getConfigRequest();
            return;
        }

        UserRepository.getInstance().getOpenScreen(new RequestWrapper.Callback<ScreenResponse>() {
            @Override
            public void onSuccess(ScreenResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1,
                        new Class[]{ScreenResponse.class}, void.class).isSupported) {
                    return;
                }

                // Only the first ad in the list is considered, and only if its image url is
                // non-empty. Otherwise the flow goes on without an ad.
                List<ScreenResponse.OpenScreenAdBean> adData = data.getOpenScreenAd();
                if (!NullChecker.isEmpty(adData)) {
                    ScreenResponse.OpenScreenAdBean openScreenAdBean = adData.get(0);
                    if (openScreenAdBean != null && !TextUtils
                            .isEmpty(openScreenAdBean.getUrl())) {
                        onGetAdBean(openScreenAdBean);
                    }
                }
                // Config and wiki loading start right after the ad image begins loading, not after
                // the ad ends. jumpNextPageIfCan is what waits for the ad.
                getConfigRequest();
            }

            @Override
            public void onComplete() {
                CallbackHelper.defaultOnComplete(this);
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                if (PatchProxy.proxy(new Object[]{reason}, this, false, 2,
                        new Class[]{RequestWrapper.FailReason.class}, void.class).isSupported) {
                    return;
                }

                // A failed ad request is not retried, and startup goes on as if there were no ad.
                getConfigRequest();
            }
        });
    }

    private void getWhiteLink() {
        if (PatchProxy.proxy(new Object[0], this, false, 10, new Class[0], void.class).isSupported) {
            return;
        }

        UserRepository.getInstance().getWhiteLinkData(new RequestWrapper.Callback<WhiteListBean>() {
            @Override
            public void onSuccess(WhiteListBean data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1,
                        new Class[]{WhiteListBean.class}, void.class).isSupported) {
                    return;
                }

                if (data == null) {
                    return;
                }
                // Both lists from the response go to WhiteLinkManager. A null body adds nothing,
                // and onFail does nothing past the proxy check, so navigation never waits on this
                // request.
                WhiteLinkManager.getInstance().addWhiteLink(data.domainList);
                WhiteLinkManager.getInstance().addJsWhiteLink(data.jsWhiteList);
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                if (PatchProxy.proxy(new Object[]{reason}, this, false, 2,
                        new Class[]{RequestWrapper.FailReason.class}, void.class).isSupported) {
                    return;
                }

            }

            @Override
            public void onComplete() {
                CallbackHelper.defaultOnComplete(this);
            }
        });
    }

    private void getWiki() {
        if (PatchProxy.proxy(new Object[0], this, false, 12, new Class[0], void.class).isSupported) {
            return;
        }

        UserRepository.getInstance().getWiki(new RequestWrapper.Callback<WikiVoEntity>() {
            @Override
            public void onSuccess(WikiVoEntity data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1,
                        new Class[]{WikiVoEntity.class}, void.class).isSupported) {
                    return;
                }

                // The wiki list is cached as JSON under Constants.WIKI_LIST. isWikiNull checks the
                // same key, so this write is what lets jumpNextPageIfCan go ahead.
                SPUtils.getInstance().put(Constants.WIKI_LIST, GsonUtils.toJson(data));
                jumpNextPageIfCan();
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                if (PatchProxy.proxy(new Object[]{reason}, this, false, 2,
                        new Class[]{RequestWrapper.FailReason.class}, void.class).isSupported) {
                    return;
                }

                // A failure shows the error screen only when no wiki list is cached; if one is
                // already stored, the failure is ignored.
                if (!isWikiNull()) {
                    return;
                }
                error();
            }

            @Override
            public void onComplete() {
                CallbackHelper.defaultOnComplete(this);
            }
        });
    }

    public void error() {
        if (PatchProxy.proxy(new Object[0], this, false, 16, new Class[0], void.class).isSupported) {
            return;
        }

        // Swaps the content for the error layout. Tapping it restores the content and reruns
        // getConfigRequest, which refetches config and the wiki list but not the ad or the
        // agreement.
        binding.layoutContent.setVisibility(View.GONE);
        binding.layoutError.setVisibility(View.VISIBLE);
        binding.layoutError.setOnClickListener(v -> {
            binding.layoutError.setVisibility(View.GONE);
            binding.layoutContent.setVisibility(View.VISIBLE);
            getConfigRequest();
        });
    }


    private void getConfigRequest() {
        if (PatchProxy.proxy(new Object[0], this, false, 13, new Class[0], void.class).isSupported) {
            return;
        }

        // getConfig is fired without waiting for its result. Navigation depends only on the wiki
        // cache and the ad state.
        getConfig();

        // Example: a fresh install has no WIKI_LIST, so getWiki runs and its success triggers the
        // jump. A later launch with the list cached jumps at once.
        if (isWikiNull()) {
            getWiki();
        } else {
            jumpNextPageIfCan();
        }
    }

    private void onClickAd() {
        if (PatchProxy.proxy(new Object[0], this, false, 24, new Class[0], void.class).isSupported) {
            return;
        }

        // The hold is released and the jump requested before the ad's own page is started, so the
        // splash moves on whether or not the ad launch succeeds.
        adShowing = false;
        jumpNextPageIfCan();
        try {
            Bundle bundle = new Bundle();

            BdcEventTracker.postAdClick(openScreenAdBean);

            if (openScreenAdBean == null) {
                return;
            }

            // Content type 2 opens a web page and needs both an H5 title and an H5 url. These go
            // through SDKUtil.checkJumpToWebSdkUrl, whose pair supplies the url (first) and the
            // title (second); an error shows a network toast. Content types other than 1 and 2
            // only trigger the jump above.
            if (openScreenAdBean.getContentType() == 2) {
                if (openScreenAdBean.getH5Title() != null
                        && openScreenAdBean.getH5Url() != null) {
                    SDKUtil.checkJumpToWebSdkUrl(openScreenAdBean.getH5Url(),
                            openScreenAdBean.getH5Title(),
                            new JumpWebExtraParams("6")).subscribe(pair -> {
                        Intent intent = new Intent(SplashActivity.this,
                                WebViewShareActivity.class);
                        intent.putExtra("url", pair.first);
                        intent.putExtra("title", pair.second);
                        intent.putExtra("FROM_SOURCE", "6");
                        startActivity(intent);
                    }, e -> {
                        ToastUtils.showText(getString(R.string.network_is_error));
                    });
                }
            } else if (openScreenAdBean.getContentType() == 1) {
                // Content type 1 names an activity class in getToAppAndroid. Only the two listed
                // classes are launched; any other name returns without starting anything.
                Intent intent = new Intent();
                intent.setComponent(
                        new ComponentName(this, openScreenAdBean.getToAppAndroid()));
                switch (openScreenAdBean.getToAppAndroid()) {
                    case "com.eltetix.kjq.home.ui.activity.HomeDiscuAreaActivity": {
                        // The id strings are parsed to int or long. A non-numeric value throws,
                        // and the outer catch ends the method without launching. When the param is
                        // missing, the activity still opens without the extra.
                        if (openScreenAdBean.getParam() != null && !TextUtils
                                .isEmpty(openScreenAdBean.getParam().getTopicId())) {
                            bundle.putInt("topicId",
                                    Integer.valueOf(openScreenAdBean.getParam().getTopicId()));
                            intent.putExtras(bundle);
                        }
                        break;
                    }
                    case "com.eltetix.kjq.home.ui.activity.PostDetailActivity": {
                        if (openScreenAdBean.getParam() != null
                                && openScreenAdBean.getParam().getPostId() != null) {
                            bundle.putLong("postId",
                                    Long.valueOf(openScreenAdBean.getParam().getPostId()));
                            intent.putExtras(bundle);
                        }
                        break;
                    }
                    default:
                        return;
                }
                // Each launched target gets enterSource 1 and the current user id, or an empty
                // string when no user id is set.
                intent.putExtra("enterSource", 1);
                intent.putExtra("userId",
                        UserCenter.getInstance().getUserId() == null ? ""
                                : UserCenter.getInstance().getUserId());
                startActivity(intent);
            }

        } catch (Exception e) {
        }
    }

    private void onGetAdBean(ScreenResponse.OpenScreenAdBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, false, 18,
                new Class[]{ScreenResponse.OpenScreenAdBean.class}, void.class).isSupported) {
            return;
        }

        // adShowing is set before the finishing check. On a finishing or destroyed activity the
        // method stops here, without loading the image.
        this.openScreenAdBean = bean;
        BdcEventTracker.postAdShow(bean);
        adShowing = true;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // showAd runs from both Glide callbacks, so the ad layout, Skip label and countdown appear
        // even when the image fails to load.
        Runnable showAd = () -> {
            try {

                if (mIvSplashKuro != null) {
                    mIvSplashKuro.setVisibility(View.GONE);
                }
                binding.layoutAd.setVisibility(View.VISIBLE);
                binding.viewAdJump.setVisibility(View.VISIBLE);
                binding.tvSkip.setVisibility(View.VISIBLE);
                // The first label uses the bean's showTime, but the countdown itself is fixed at
                // 3000 ms with 1000 ms ticks.
                binding.tvSkip.setText(
                        String.format(getString(R.string.str_open_screen_tick), bean.getShowTime()));
                timer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, false, 1,
                                new Class[]{long.class}, void.class).isSupported) {
                            return;
                        }

                        // Rounds up to whole seconds: 2998 ms left gives 2998/1000+1 = 3, 1500
                        // gives 2, and 400 gives 1. onFinish then shows 0.
                        binding.tvSkip.setText(String
                                .format(getString(R.string.str_open_screen_tick),
                                        millisUntilFinished / 1000 + 1));
                    }

                    @Override
                    public void onFinish() {
                        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0],
                                void.class).isSupported) {
                            return;
                        }

                        binding.tvSkip.setText(String
                                .format(getString(R.string.str_open_screen_tick), 0));
                        // The end of the countdown releases the hold and tries the jump; this is
                        // the normal exit when the ad is left alone.
                        adShowing = false;
                        jumpNextPageIfCan();
                    }
                };
                // The show time is stored only after the timer starts, so canShowAd's 15-minute
                // window counts from when the ad actually appeared.
                timer.start();

                //记录阅屏上次展示时间
                SPUtils.getInstance().put("LAST_AD_SHOW_TIME", System.currentTimeMillis());
            } catch (Exception e) {
            }
        };
        // The ad image is center-cropped into ivAd. Both callbacks return false, so Glide still
        // applies the result or the failure state to the view.
        Glide.with(this)
                .load(bean.getUrl())
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .addListener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                            @Nullable Object model,
                            @NonNull Target<Drawable> target,
                            boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(
                                new Object[]{e, model, target,
                                        new Byte(isFirstResource ? (byte) 1 : (byte) 0)},
                                this, false, 1,
                                new Class[]{GlideException.class, Object.class, Target.class,
                                        boolean.class},
                                boolean.class);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }

                        showAd.run();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(
                            @NonNull Drawable resource,
                            @NonNull Object model,
                            Target<Drawable> target,
                            @NonNull DataSource dataSource,
                            boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(
                                new Object[]{resource, model, target, dataSource,
                                        new Byte(isFirstResource ? (byte) 1 : (byte) 0)},
                                this, false, 2,
                                new Class[]{Drawable.class, Object.class, Target.class,
                                        DataSource.class, boolean.class},
                                boolean.class);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }

                        showAd.run();
                        return false;
                    }
                })
                .into(binding.ivAd);

    }

    public boolean gameConfigIsNull() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 20, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            // The cached game-config list is read under Constants.HAVE_GAME_CONFIG. It counts as
            // absent (true) when NullChecker.isEmpty reports it empty or when reading throws; a
            // thrown error is passed to CrashUtil.normalCrash.
            List<GameConfigResponse> configResponse = SPUtils.getDataList(BaseApplication.getInstance(), Constants.HAVE_GAME_CONFIG,GameConfigResponse.class);
            if (NullChecker.isEmpty(configResponse)) {
                return true;
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
            return true;
        }

        return false;
    }

    public boolean isWikiNull() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 21, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            // Same rule for the cached wiki JSON: a null or empty string, or a read error, means
            // absent.
            String wikiInfo = SPUtils.getInstance().getString(Constants.WIKI_LIST);
            if (TextUtils.isEmpty(wikiInfo)) {
                return true;
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
            return true;
        }

        return false;
    }

    public void jumpNextPageIfCan() {
        if (PatchProxy.proxy(new Object[0], this, false, 19, new Class[0], void.class).isSupported) {
            return;
        }

        // Checked in order: ad hold, missing wiki cache, finishing or destroyed activity, and the
        // one-time latch. Any one of them makes the call a no-op, which is why each event that can
        // clear a condition calls this again.
        if (adShowing) {
            return;
        }
        if (isWikiNull()) {
            return;
        }
        if (isFinishing() || isDestroyed()) {

            return;
        }
        if (isJumpToMain) {
            return;
        }
        // The latch is set before setValue, so a re-entrant call made during the observer's
        // navigation cannot post a second time.
        isJumpToMain = true;
        viewModel.loadingState.setValue(true);
    }


    private void applySplashConfig(final long requestTick, SplashResponse resp) {
        // Passes the server timestamp together with the local time captured when the request was
        // sent.
        AnalyticsTracker.getInstance(BaseApplication.getInstance())
                .updateTime(resp.getTimestamp(), requestTick);
        // UserCenter receives the urls and the latest game version. A later getGameConfig success
        // copies that version into LOCAL_GAME_VERSION.
        UserCenter.getInstance().setAddressUrl(resp.getAddressUrl());
        UserCenter.getInstance().setRoleBoxUrl(resp.getRoleBoxUrl());
        UserCenter.getInstance().setRoleBox3Url(resp.getGame3RoleBoxUrl());
        UserCenter.getInstance().setEventCalendarUrl(resp.getEventCalendarUrl());
        UserCenter.getInstance().setLatestGameVersion(resp.getGameVersion());
        SPUtils.getInstance().put("sharePostUrl", resp.getSharePostUrl());
        // Widget post ids are written only when the response carries widget tutorial data;
        // otherwise the stored values stay as they were.
        if (resp.getWidgetTutorial() != null) {
            SPUtils.getInstance().put("WIDGET_GAME2_POST_ID", resp.getWidgetTutorial().getGame2PostId());
            SPUtils.getInstance().put("WIDGET_GAME3_POST_ID", resp.getWidgetTutorial().getGame3PostId());
        }
        String localVersion = SPUtils.getInstance().getString(Constants.LOCAL_GAME_VERSION);
        // Refetches only when a game list is already cached and the stored local version differs
        // from the server's. Objects.equals also covers a null on either side, and with no cached
        // list this fetch is skipped.
        if (!gameConfigIsNull() && !Objects.equals(localVersion, resp.getGameVersion())) {
            getGameConfig();
        }
        // The widget router is looked up and started if it is found. Lookup errors are dropped by
        // the empty error handler.
        addSubscribe(AppRouter.getInstance().find(IWidgetRouter.class)
                .subscribe(router -> router.start(), e -> {
                }));
        viewModel.gameTab(resp.getNewGameTabInfos(),resp.getGameIconVersion());
        // An empty or missing background list clears the stored one, so old entries do not stay
        // after the server stops sending them.
        if (NullChecker.isEmpty(resp.getGameIndexBgInfos())) {
            SPUtils.clearDataList(BaseApplication.getInstance(), "GAME_INDEX_BG_INFO");
        } else {
            SPUtils
                    .putDataList(BaseApplication.getInstance(), "GAME_INDEX_BG_INFO", resp.getGameIndexBgInfos());
        }
    }

    private void getConfig() {
        if (PatchProxy.proxy(new Object[0], this, false, 14, new Class[0], void.class).isSupported) {
            return;
        }

        // Captured before the request, so requestTick is the send time, not the time the reply
        // arrives.
        final long requestTick = System.currentTimeMillis();
        UserRepository.getInstance().getConfig(response -> applySplashConfig(requestTick, response));
    }

    private void getGameConfig() {
        if (PatchProxy.proxy(new Object[0], this, false, 15, new Class[0], void.class).isSupported) {
            return;
        }

        UserRepository.getInstance().getGameConfig(new RequestWrapper.Callback<List<GameConfigResponse>>() {
            @Override
            public void onSuccess(List<GameConfigResponse> data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{List.class},
                        void.class).isSupported) {
                    return;
                }

                // The list and its version are stored first; then the jump is tried and the list
                // is sent under EventKeys.UPDATE_GAME_CONFIG. LOCAL_GAME_VERSION takes the version
                // that applySplashConfig put into UserCenter, which matches the check there on the
                // next config.
                SPUtils.putDataList(getApplication(), Constants.HAVE_GAME_CONFIG, data);
                SPUtils.getInstance().put(Constants.LOCAL_GAME_VERSION, UserCenter.getInstance().getLatestGameVersion());
                jumpNextPageIfCan();
                Messenger.getDefault().send(data, EventKeys.UPDATE_GAME_CONFIG);
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                // Failures use CallbackHelper's default handling, and the cached list is not
                // touched.
                CallbackHelper.defaultOnFail(this, reason);
            }

            @Override
            public void onComplete() {
                CallbackHelper.defaultOnComplete(this);
            }
        });

    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, false, 25, new Class[0], void.class).isSupported) {
            return;
        }

        super.onPause();
        // The countdown is cancelled only when the activity is leaving for good. A pause without
        // finishing, such as another app coming on top, leaves it running.
        if (isFinishing() && timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, false, 26, new Class[0], void.class).isSupported) {
            return;
        }

        // Disposing the agreement request stops its callbacks from starting requests or dialogs
        // once the splash is closing. The dialog is dismissed before super.finish.
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (privacysDialog != null) {
            privacysDialog.privacysDialogDismiss();
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 27, new Class[0], void.class).isSupported) {
            return;
        }

        super.onDestroy();
        // Removes the pending 10-second agreement timeout, so it cannot call startRequest after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
