/*
 * Keeps one data-collection SDK instance behind a lazily created singleton. Construction runs
 * init, which builds the SDK config from build-config values and turns on automatic tracking. init
 * also subscribes to the isLogin and isLogout messages so that the SDK's login state follows the
 * user center. track, userSet and bindH5 re-run init when sdk is null and send any Throwable to
 * the crash reporter instead of throwing it. updateTime calibrates the SDK clock either from a
 * supplied value or from an NTP server.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.kuro.data.KRConfig;
import com.kuro.data.KuroDataSDK;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.BuildConfigUtils;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public class DataTrackManager {

    private KuroDataSDK sdk; //数据采集SDK实例

    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully built instance
     * written by another thread.
     */
    private static volatile DataTrackManager INSTANCE = null; // 单例

    /**
     * 获取单例，首次创建时调用init方法。
     *
     * @return DataTrackManager的实例
     */
    public static DataTrackManager getInstance(Context context) {
        // Double-checked locking: only the call that creates the instance uses its context, and
        // later calls ignore theirs.
        if (INSTANCE == null) {
            synchronized (DataTrackManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataTrackManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private DataTrackManager(Context context) {
        init(context);
    }

    /**
     * 数据采集jsBridge功能使用
     *
     * @param webView webView对象
     */
    public void bindH5(WebView webView) {
        try {
            // Re-runs init with the application context when sdk is null; the second check still
            // skips the call if init left it null.
            if (sdk == null) {
                init(BaseApplication.getInstance());
            }

            if (sdk != null) {
                sdk.setJsBridge(webView);
            }
        } catch (Throwable ignore) {
            CrashReport.postCatchedException(ignore);
        }
    }


    public String getDistinctId() {
        // Returns an empty string when the SDK is not set up, and does not call init.
        if (sdk == null) {
            return "";
        }
        return sdk.getDistinctId();
    }

    /**
     * 数据采集SDK的初始化
     *
     * @param context context
     */
    public void init(Context context) {

        // 初始化参数: appId
        KRConfig krConfig = KRConfig.getInstance(context, (String) BuildConfigUtils.getValue("SUSU_APPID"), (String) BuildConfigUtils.getValue("KR_DATA_HOST"));
        // 关闭SDK内置日志
        KuroDataSDK.enableTrackLog(false);
        // 指定模式为NORMAL
        krConfig.setMode(KRConfig.ModeEnum.NORMAL);
        // 指定默认时区
        krConfig.setDefaultTimeZone(TimeZone.getTimeZone("GMT+08"));
        // 初始化 KuroDataSDK 实例
        sdk = KuroDataSDK.sharedInstance(krConfig);
        // BdcLogger's properties are set as super properties right after the instance is created
        // and before auto-tracking is enabled.
        sdk.setSuperProperties(BdcLogger.getProperties());

        // 开启自动化采集事件
        List<KuroDataSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(KuroDataSDK.AutoTrackEventType.APP_INSTALL);
        eventTypeList.add(KuroDataSDK.AutoTrackEventType.APP_START);
        eventTypeList.add(KuroDataSDK.AutoTrackEventType.APP_END);
        eventTypeList.add(KuroDataSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        // 开启自动采集
        sdk.enableAutoTrack(eventTypeList);

        // Listeners are keyed on this manager. A true isLogout logs the SDK out, and a true
        // isLogin logs in with the user center's current id. False does nothing, and SDK errors
        // are swallowed.
        Messenger.getDefault().register(this, "isLogout", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isLogout) {
                if (isLogout) {
                    try {
                        sdk.logout();
                    } catch (Throwable ex) {

                    }
                }
            }
        });


        Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isLogin) {
                if (isLogin) {
                    try {
                        sdk.login(UserCenter.getInstance().getUserId());
                    } catch (Throwable ignore) {
                    }
                }
            }
        });

        // Logs in at once when the user center already holds both a token and a user id at init
        // time, without any isLogin message; if either is empty, this step is skipped.
        if (!TextUtils.isEmpty(UserCenter.getInstance().getToken()) && !TextUtils.isEmpty(UserCenter.getInstance().getUserId())) {
            try {
                sdk.login(UserCenter.getInstance().getUserId());
            } catch (Throwable ignore) {
            }
        }

        // The last step, after the SDK and both listeners are set up, runs fragment screen-view
        // tracking through CrashUtil.safeInvoke.
        CrashUtil.safeInvoke(sdk::trackFragmentAppViewScreen);
    }

    /**
     * 打点 自定义事件埋点
     *
     * @param eventName 事件名称
     * @param object    事件属性
     */
    public void track(String eventName, JSONObject object) {
        // Uses the same lazy re-init and crash-report pattern as bindH5, and passes the event name
        // and properties to the SDK unchanged.
        try {
            if (sdk == null) {
                init(BaseApplication.getInstance());
            }
            if (sdk != null) {
                sdk.track(eventName, object);
            }
        } catch (Throwable ignore) {
            CrashReport.postCatchedException(ignore);
        }
    }

    /**
     * 校准SDK时间
     */
    public void updateTime(String eeed, long eeeStartTime) {
        try {
            if (TextUtils.isEmpty(eeed)) {
                return;
            }
            // offsetTime is the time elapsed since eeeStartTime, in milliseconds. Example: a start
            // 5000 ms ago gives 5000 > 3000, so the NTP pool server is used. A start 1200 ms ago
            // parses eeed as a long for calibrateTime instead. A non-numeric eeed throws
            // NumberFormatException, which is only logged.
            long offsetTime = System.currentTimeMillis() - eeeStartTime;
            if (offsetTime > 3000) {
                KuroDataSDK.calibrateTimeWithNtp("cn.pool.ntp.org");
            } else {
                long time = Long.parseLong(eeed);
                KuroDataSDK.calibrateTime(time);
            }
        } catch (Throwable e) {
            KLog.e("DataTrack", " EEE " + e);
        }
    }

    /**
     * 标识已经登录的用户属性
     *
     * @param object 登录的用户属性
     */
    public void userSet(JSONObject object) {
        try {
            // Uses the same lazy re-init and crash-report pattern as track, here for user
            // properties.
            if (sdk == null) {
                init(BaseApplication.getInstance());
            }
            if (sdk != null) {
                sdk.user_set(object);
            }
        } catch (Throwable ignore) {
            CrashReport.postCatchedException(ignore);
        }
    }
}
