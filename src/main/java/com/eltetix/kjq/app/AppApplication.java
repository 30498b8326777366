/*
 * Sets up process-wide services at app start, splitting work that runs at once in each process
 * from work gated on a stored POLICY_AGREE flag. attachBaseContext installs a context helper and,
 * on OPPO devices below Android N, stops the finalizer watchdog. onCreate then initializes
 * storage, routing, user state, the consent-gated SDKs (crash reporting, analytics, share and
 * push), download and web caches, JSON parse-error reporting and toast styling. A listener
 * registered in onCreate tracks foreground and background switches, updating the static
 * inBackground flag, broadcasting each change and uploading session events timed from
 * sessionStartTime. Main-process-only work such as video caching runs one second after start-up.
 */
package com.eltetix.kjq.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebView;

import com.aliyun.player.AliPlayerGlobalSettings;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.router.IQRRouter;
import com.eltetix.basiclib.router.IWidgetRouter;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.ProcessUtil;
import com.eltetix.basiclib.utils.ResourceCache;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.SystemInformation;
import com.eltetix.kjq.R;
import com.eltetix.kjq.push.PushImp;
import com.eltetix.kjq.userlogin.ui.activity.SplashActivity;
import com.eltetix.kjq.userlogin.utils.LoginRecordUtils;
import com.eltetix.librarycommon.database.AppDatabase;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.blankj.utilcode.util.Utils;
import unnamed.AppRouter;
import unnamed.AppUtils;
import unnamed.ActivityResultDispatcher;
import unnamed.AnalyticsTracker;
import unnamed.BdcLogger;
import unnamed.ContextInstaller;
import unnamed.DeviceIdentifier;
import unnamed.DownloadConfig;
import unnamed.DownloadService;
import unnamed.ApiGson;
import unnamed.LoginServiceController;
import unnamed.Messenger;
import unnamed.NetworkHeaders;
import unnamed.ParseExceptionCallback;
import unnamed.PushManager;
import unnamed.ShareConfig;
import unnamed.ToastConfig;
import unnamed.ToastViewConfig;
import unnamed.UidChecker;
import unnamed.WebResourceCacheConfig;
import unnamed.WebResourceCacheManager;

/**
 * Holds two pieces of state: the public static inBackground flag, which can be read without the
 * instance, and the per-instance sessionStartTime used only by the status listener.
 */
public class AppApplication extends BaseApplication {
    /**
     * 是否在后台
     */
    public static boolean inBackground = false;

    /**
     * Elapsed-realtime milliseconds at which the current foreground session began. It is set when
     * the listener is registered and on each non-splash foreground switch, and it is subtracted on
     * background to get com_time.
     */
    private long sessionStartTime = 0;

    /**
     * From Android P, WebView will not share one data directory between processes of the same app.
     * Each non-main process therefore gets a suffix built from its name, so com.eltetix.kjq:push
     * becomes com_eltetix_kjq_push, while the main process keeps the default directory.
     */
    private void configWebViewCacheDirWithAndroidP() {
        CrashUtil.safeInvoke(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 获取当前进程名
                String processName = getProcessName(this);
                // 主进程名
                String packageName = getPackageName();
                // 判断不等于默认进程名称
                if (!Objects.equals(packageName, processName)) {
                    // 把当前进程名作为webview目录的后缀变成唯一
                    String suffix;
                    // An empty or null name falls back to a fixed suffix, so the call still
                    // receives a non-empty value.
                    if (TextUtils.isEmpty(processName)) {
                        suffix = "unknown_proc";
                    } else {
                        suffix = processName.replace(":", "_").replace(".", "_");
                    }
                    // setDataDirectorySuffix throws IllegalStateException once WebView has been
                    // used in this process, so this must run before any WebView is created; the
                    // exception is only printed.
                    try {
                        WebView.setDataDirectorySuffix(suffix);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * ContextInstaller.install receives this application before the base context is attached;
     * fixTimeoutException runs afterwards, still ahead of onCreate.
     */
    @Override
    public void attachBaseContext(Context base) {
        ContextInstaller.install(this);
        super.attachBaseContext(base);
        fixTimeoutException();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV is initialized before every other step in onCreate, so key-value storage is ready
        // for the calls that follow.
        MMKV.initialize(this);
        // Utils.init must come before initAppFountOrBack, whose status listener is registered
        // through the same utility library.
        Utils.init(this);
        KLog.init(false, getProcessName(this));
        AppDatabase.getInstance(this);
        AppRouter.init(this);
        // Registration also stamps sessionStartTime, so the first session is measured from this
        // point.
        initAppFountOrBack();
        UserCenter.getInstance().initialize(this);
        // Each SDK step inside returns at once unless POLICY_AGREE is stored as true, so on a
        // launch before consent none of them starts here.
        initNeedPolicySdk();
        UidChecker.init();
        WebResourceCacheManager
                .getInstance()
                .init(new WebResourceCacheConfig.Builder(this));
        // Both steps share one lambda: if setRxJavaErrorHandler throws, the download service is
        // not initialized either.
        CrashUtil.safeInvoke(()->{
            setRxJavaErrorHandler();
            DownloadService.initialize(this, DownloadConfig
                    .newBuilder()
                    .setDatabaseEnabled(true)
                    .build());
        });
        CrashUtil.safeInvoke(DimenUtil::initScreenSize);
        // Called before the delayed tasks below and before any WebView use, which the suffix call
        // requires.
        configWebViewCacheDirWithAndroidP();

        // Runs 1000 ms later and returns early in any non-main process, so the video cache, login
        // controller and book-order notice exist only in the main process.
        CrashUtil.safeInvokeInMainDelay(() -> {
            if (!ProcessUtil.isMainProcess(this)) {
                return;
            }
            // The cache folder is created on its own thread to keep disk work off the main thread;
            // mkdirs returning false because the folder already exists is ignored.
            new Thread(() -> CrashUtil.safeInvoke(() -> {
                File cacheDir = new File(getExternalCacheDir(), "videoCache");
                cacheDir.mkdirs();
                AliPlayerGlobalSettings.enableLocalCache(true, 200, cacheDir.getAbsolutePath());
                AliPlayerGlobalSettings.setCacheFileClearConfig(System.currentTimeMillis(), 200, 500);
            })).start();
            // Called only to create the controller instance; the returned value is not kept.
            LoginServiceController.getInstance(this);
            noticeDeleteBookOrder();
        }, 1000);
        // 注入 Json NuLL报错上报
        ApiGson.setParseExceptionCallback(new ParseExceptionCallback() {
            @Override
            public void onParseListItemException(TypeToken<?> target, String field, JsonToken itemJsonToken) {
                KLog.e("app", "onParseListItemException?? " + field + "   " + itemJsonToken);
                CrashUtil.crashAndReport(new NoSuchFieldException("onParseListItemException?? " + field + "   " + itemJsonToken));
            }

            @Override
            public void onParseMapItemException(TypeToken<?> target, String field, String key, JsonToken itemJsonToken) {
                KLog.e("app", "onParseMapItemException?? " + field + "   " + key + "   " + itemJsonToken);
                CrashUtil.crashAndReport(new NoSuchFieldException("onParseMapItemException?? " + field + "   " + key + "   " + itemJsonToken));
            }

            @Override
            public void onParseObjectException(TypeToken<?> target, String field, JsonToken itemJsonToken) {
                KLog.e("app", "onParseObjectException?? " + field + "   " + itemJsonToken);
                CrashUtil.crashAndReport(new NoSuchFieldException("onParseObjectException?? " + field + "   " + itemJsonToken));
            }
        });

        // 这里都是Toast 全局配置
        ToastConfig
                .init(this,
                        new ToastViewConfig(R.layout.toast_layout,
                                Gravity.CENTER, 0, 200
                        )
                );

        ResourceCache.init();
    }

    /**
     * Does nothing until POLICY_AGREE is true. Only the process whose name equals the package
     * name, or whose name is null, is marked as the upload process. Below Android P an unmatched
     * pid yields an empty string, which matches neither case, so that process does not upload.
     */
    private static void initBugly() {
        if (!SPUtils.getInstance().getBoolean("POLICY_AGREE")) {
            return;
        }
        Context context = BaseApplication.getInstance();

        // BUGLY
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(BaseApplication.getInstance());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // Both hooks write the crash details to logcat and to KLog's cached log, then return the
        // default callback's result, so report content is left unchanged.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                       String errorMessage, String errorStack) {
                String crashing = "onCrashHandleStart crashType: " + crashType
                        + " errorType:" + errorType
                        + " errorMsg:" + errorMessage
                        + " errorStack:" + errorStack;
                Log.e("CrashReport", crashing);
                KLog.cacheE("CrashReport", crashing);
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }

            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                                        String errorMessage, String errorStack) {
                String crashing = "onCrashHandleStart2GetExtraDatas crashType: " + crashType
                        + " errorType:" + errorType
                        + " errorMsg:" + errorMessage
                        + " errorStack:" + errorStack;
                Log.e("CrashReport", crashing);
                KLog.cacheE("CrashReport", crashing);
                return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
            }
        });
        // The false argument is Bugly's debug flag.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        // The user id is read once here, at initialization time.
        CrashReport.putUserData(context, "userId", UserCenter.getInstance().getUserId());
    }

    // 同意《隐私政策》后才能同意的SDK，例如Bugly，Susu，Umeng
    public static void initNeedPolicySdk() {
        // Order matters: crash reporting first, then identifiers and headers, then the Umeng
        // pre-init, which starts full initialization on another thread.
        initBugly();
        initSusu();
        preInitUm();
    }

    // 须在《隐私政策》同意后才能调用
    private static void initSusu() {
        // Same consent guard as the other SDK steps.
        if (!SPUtils.getInstance().getBoolean("POLICY_AGREE")) {
            return;
        }
        // The identifier is produced before the start-up log below, which reads it back through
        // getIdentify.
        DeviceIdentifier.produceIdentify(BaseApplication.getInstance());
        AnalyticsTracker.getInstance(BaseApplication.getInstance());
        // HTTP headers are refreshed with the token held by UserCenter at this moment.
        NetworkHeaders.updateHttpHeader(BaseApplication.getInstance(), UserCenter.getInstance().getToken());
        KLog.cacheI(AppApplication.class.getName(), "======================= APP START =======================");
        KLog.cacheI(AppApplication.class.getName(),
                "启动 uid :" + UserCenter.getInstance().getUserId() + "\n" +
                        "启动 deviceId :" + DeviceIdentifier.getIdentify() + "\n" +
                        "启动 osVersion :" + SystemInformation.getInstance(BaseApplication.getInstance()).getSystemVersion() + "\n" +
                        "启动 versionName :" + AppUtils.getVersionName() + "\n" +
                        "启动 versionCode :" + AppUtils.getVersionCode() + "\n"
        );
    }

    /**
     * Called only from preInitUm, on a new thread after UMConfigure.preInit. It supplies the share
     * configuration whose callbacks provide the Umeng keys, push setup and the WeChat and QQ
     * platforms, and then calls init on the dispatcher.
     */
    private static void initUm() {
        // 须在《隐私政策》同意后才能调用init方法，之前调用仅通过预初始化
        ActivityResultDispatcher
                .getInstance()
                .with(BaseApplication.getInstance())
                .config(new ShareConfig() {
                    @Override
                    public void initSDKWithChannel() {
                        // 初始化
                        UMConfigure.init(BaseApplication.getInstance(),
                                "YOUR_UMENG_APP_KEY",
                                AppApplication.getChannel(),
                                UMConfigure.DEVICE_TYPE_PHONE,
                                "YOUR_UMENG_MESSAGE_SECRET");

                        // Push setup follows UMConfigure.init inside the same callback.
                        PushManager.initPush(BaseApplication.getInstance());

                        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

                        // Consent is checked again here; without it only PushAgent.onAppStart is
                        // skipped, and tag binding still runs.
                        if (SPUtils.getInstance().getBoolean("POLICY_AGREE")) {
                            PushAgent.getInstance(BaseApplication.getInstance()).onAppStart();
                        }
                        PushImp.bindTag(BaseApplication.getInstance());
                    }

                    @Override
                    public void configWechat() {
                        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                        PlatformConfig.setWXFileProvider("com.eltetix.kjq.fileprovider");
                    }

                    @Override
                    public void configQQ() {
                        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                        PlatformConfig.setQQFileProvider("com.eltetix.kjq.fileprovider");
                    }

                    // Left empty, so no Weibo platform is configured.
                    @Override
                    public void configWeibo() {

                    }

                })
                .init();
    }

    private void initAppFountOrBack() {
        sessionStartTime = SystemClock.elapsedRealtime();
        com.blankj.utilcode.util.AppUtils
                .registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
                    @Override
                    public void onBackground(Activity activity) {
                        // Widget refresh and the log line happen only after consent. The error
                        // consumer is empty, so a failed widget-router lookup is ignored.
                        if (SPUtils.getInstance().getBoolean("POLICY_AGREE")) {
                            AppRouter.getInstance()
                                    .find(IWidgetRouter.class)
                                    .subscribe((Consumer<IWidgetRouter>) IWidgetRouter::refresh, throwable -> {
                                    });
                            KLog.cacheI(AppApplication.class.getName(), "回到后台");
                        }

                        // The flag and the MAIN_APPLICATION_BACK_OR_FRONT message (true for
                        // background) are sent for every activity, the splash screen included.
                        inBackground = true;
                        CrashUtil.safeInvoke(()->{
                            Messenger
                                    .getDefault()
                                    .send(true, "MAIN_APPLICATION_BACK_OR_FRONT");
                        });
                        // Leaving from the splash screen uploads no session events.
                        if(activity instanceof SplashActivity){
                            return;
                        }
                        Map<String, Object> map = new HashMap<>(1);
                        // com_time is the session length in ms: a foreground at elapsed 10,000 and
                        // a background at 70,000 give 60,000. Splash foregrounds do not reset the
                        // start, so the count then runs from an earlier foreground or from
                        // registration.
                        map.put("com_time", SystemClock.elapsedRealtime() - sessionStartTime);
                        BdcLogger.bdcUploadPoinsLog("com_use_time", "", null, map);
                        BdcLogger.bdcUploadPoinsLog("com_quit", null, null, null);
                    }

                    @Override
                    public void onForeground(Activity activity) {
                        if (SPUtils.getInstance().getBoolean("POLICY_AGREE")) {
                            AppRouter.getInstance()
                                    .find(IWidgetRouter.class)
                                    .subscribe((Consumer<IWidgetRouter>) IWidgetRouter::refresh, throwable -> {
                                    });
                            KLog.cacheI(AppApplication.class.getName(), "回到前台");
                        }

                        // false marks the return to foreground in the same message channel.
                        inBackground = false;
                        CrashUtil.safeInvoke(()->{
                            Messenger
                                    .getDefault()
                                    .send(false, "MAIN_APPLICATION_BACK_OR_FRONT");
                        });
                        if(activity instanceof SplashActivity){
                            return;
                        }
                        // The event name follows login state: com_enter for a logged-in user,
                        // guest_enter otherwise.
                        BdcLogger.bdcUploadPoinsLog(UserCenter.isLogin() ? "com_enter" : "guest_enter", "", null, null);
                        // Reset here so the next background measures only this session.
                        sessionStartTime = SystemClock.elapsedRealtime();
                        // The login record is posted to the main thread with a 1 ms delay rather
                        // than run inline.
                        CrashUtil.safeInvokeInMainDelay(LoginRecordUtils::loginRecord, 1);
                        noticeDeleteBookOrder();
                    }
                });
    }

    /**
     * Looks up the IQRRouter synchronously and does nothing when none is found. It is called one
     * second after start in the main process and on each non-splash foreground.
     */
    private void noticeDeleteBookOrder() {
        CrashUtil.safeInvoke(()->{
            IQRRouter router = AppRouter
                    .getInstance()
                    .findSync(IQRRouter.class);
            if (router != null) {
                router.noticeDeleteBookOrder();
            }
        });
    }

    /**
     * 预初始化上传组件，不会收集设备信息
     */
    private static void preInitUm() {
        // Without consent, neither pre-init nor full Umeng initialization starts.
        if (!SPUtils.getInstance().getBoolean("POLICY_AGREE")) {
            return;
        }

        // IMEI, IMSI and ICCID collection are switched off before preInit.
        UMConfigure.enableImeiCollection(false);
        UMConfigure.enableImsiCollection(false);
        UMConfigure.enableIccidCollection(false);

        UMConfigure.setLogEnabled(false);

        UMConfigure.preInit(BaseApplication.getInstance(),
                "YOUR_UMENG_APP_KEY",
                getChannel());
        // Full initialization runs on a new thread so the caller is not blocked; preInit has
        // already finished on the calling thread.
        new Thread(() -> initUm()).start();
    }

    /**
     * Reads UMENG_CHANNEL from the application's manifest meta-data. The fixed channel kuro is
     * used only when the package lookup throws NameNotFoundException, and a missing key yields
     * null from Bundle.getString.
     */
    public static String getChannel() {
        String channel;
        try {
            ApplicationInfo appInfo = BaseApplication.getInstance()
                    .getPackageManager()
                    .getApplicationInfo(BaseApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            channel = "kuro";
        }
        return channel;
    }

    /**
     * 得到进程字符串
     *
     * @param cxt 前后文
     * @return {@link String}
     */
    private static String getProcessName(Context cxt) {
        // From Android P the framework reports the current process name directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // Before P, the name is found by matching this pid against the running processes. An empty
        // string is returned when the service, the list or a matching entry is missing.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            if (runningApps != null) {
                for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                    if (procInfo.pid == pid) {
                        return procInfo.processName;
                    }
                }
            }
        }
        return "";
    }

    // 在 OPPO 且低于 Android N 的设备上，通过反射停止 FinalizerWatchdogDaemon
    private void fixTimeoutException(){
        // Applies only on OPPO below Android N. The finalizer watchdog throws a TimeoutException
        // when a finalizer runs too long, and this stops it by reflection: stop is declared on the
        // daemon's superclass and is invoked on the static INSTANCE. Any reflection failure is
        // printed, and start-up continues.
        if(Build.BRAND.equalsIgnoreCase("oppo") && Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            try{
                Class<?> clz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Method method = clz.getSuperclass().getDeclaredMethod("stop");
                method.setAccessible(true);
                Field field = clz.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                Object obj = field.get(null);
                method.invoke(obj);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    private void setRxJavaErrorHandler() {
        Consumer<? super Throwable> handler = RxJavaPlugins.getErrorHandler();
        // Keeps any handler already installed, and does nothing when RxJavaPlugins is locked down,
        // where setErrorHandler would throw.
        if (handler != null || RxJavaPlugins.isLockdown()) {
            return;
        }

        // Without a handler, RxJava 2 passes undeliverable errors to the thread's
        // uncaught-exception handler; this one only logs the stack trace.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.e("app", "error" + CrashUtil.getStack(throwable));
            }
        });
    }
}
