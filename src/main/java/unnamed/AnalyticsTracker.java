/*
 * Sends analytics to two backends: a ThinkingData SDK instance configured here and a secondary
 * DataTrackManager. A process-wide singleton builds the SDK in init. It turns on encryption, sets
 * a GMT+08 default time zone, adds super properties from BdcLogger and auto-tracks app lifecycle
 * events. It also ties SDK login state to the Messenger "isLogin" and "isLogout" messages. track,
 * userSet and bindH5 retry init while the shared sdk field is null, call the SDK if it now exists,
 * and then forward to the secondary tracker; those three and updateTime catch every Throwable.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;
import cn.thinkingdata.analytics.encrypt.TDSecreteKey;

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

public class AnalyticsTracker {

    /**
     * Static and volatile so the SDK built by any init call is seen by all threads; it stays null
     * when init fails before sharedInstance returns, which is what the null checks below look for.
     */
    private static volatile ThinkingAnalyticsSDK sdk;
    private static volatile AnalyticsTracker instance;
    private final DataTrackManager secondaryTracker;

    /**
     * init runs before secondaryTracker is assigned, so nothing reached from init may use that
     * field.
     */
    private AnalyticsTracker(Context context) {
        init(context);
        secondaryTracker = DataTrackManager.getInstance(context);
    }


    public static ThinkingAnalyticsSDK getSdk() {
        return sdk;
    }


    /**
     * The first unsynchronized check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from each building a tracker; the
     * context is used only by the call that builds it.
     */
    public static AnalyticsTracker getInstance(Context cxt) {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker(cxt);
                }
            }
        }
        return instance;
    }

    /**
     * One catch-all wraps the whole body, so a failure at any step is logged and leaves the later
     * steps undone, with sdk still null if the failure came before sharedInstance.
     */
    private void init(Context context) {
        try {
            TDConfig config = TDConfig.getInstance(context, (String) BuildConfigUtils.getValue("SUSU_APPID"), (String) BuildConfigUtils.getValue("SUSU_URL"));
            config.setMode(TDConfig.ModeEnum.NORMAL);
            config.setDefaultTimeZone(TimeZone.getTimeZone("GMT+08"));
            // Encryption is switched on and then given a key object holding the public key from
            // build config, version 0 and the AES and RSA algorithm names.
            config.enableEncrypt(true);
            TDSecreteKey tdSecreteKey = new TDSecreteKey();
            tdSecreteKey.publicKey = (String) BuildConfigUtils.getValue("SUSU_SECRET");
            tdSecreteKey.version = 0;
            tdSecreteKey.symmetricEncryption = "AES";
            tdSecreteKey.asymmetricEncryption = "RSA";
            config.setSecretKey(tdSecreteKey);
            sdk = ThinkingAnalyticsSDK.sharedInstance(config);
            // Super properties are attached to every event the SDK sends from here on, including
            // the auto-tracked ones enabled next.
            sdk.setSuperProperties(BdcLogger.getProperties());
            List<ThinkingAnalyticsSDK.AutoTrackEventType> event = new ArrayList<>();
            event.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
            event.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
            event.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
            event.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN);
            sdk.enableAutoTrack(event);
            // Runs after the SDK exists so getDistinctId has a value to hand to NetworkHeaders
            // along with the current token.
            NetworkHeaders.updateDistinctId(BaseApplication.getInstance(), UserCenter.getInstance().getToken(), sdk.getDistinctId());
            ThinkingAnalyticsSDK.enableTrackLog(false);
            KLog.e("ThinkingAnalytics", "deviceId " + sdk.getDeviceId());
            // The callbacks read getSdk() when a message arrives rather than capturing the local,
            // and swallow any Throwable from the SDK call, including a NullPointerException if the
            // field is null at that moment.
            Messenger.getDefault().register(this, "isLogout", Boolean.class, new BindingConsumer<Boolean>() {
                @Override
                public void call(Boolean isLogout) {
                    if (isLogout) {
                        try {
                            getSdk().logout();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            });
            Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
                @Override
                public void call(Boolean isLogin) {
                    if (isLogin) {
                        try {
                            getSdk().login(UserCenter.getInstance().getUserId());
                        } catch (Throwable ignored) {
                        }
                    }
                }
            });
            // Logs in at startup when both token and user id are already present, so an existing
            // session is tied to the user id from the first events.
            if (!TextUtils.isEmpty(UserCenter.getInstance().getToken())
                    && !TextUtils.isEmpty(UserCenter.getInstance().getUserId())) {
                try {
                    sdk.login(UserCenter.getInstance().getUserId());
                } catch (Throwable ignored) {
                }
            }


            CrashUtil.safeInvoke(() -> TDAnalytics.trackFragmentAppViewScreen());
        } catch (Throwable e) {
            KLog.e("analytics", e);
        }

    }

    /**
     * Hands the WebView to the SDK's JavaScript bridge and then to the secondary tracker, with the
     * same lazy init and error handling as track.
     */
    public void bindH5(WebView webView) {
        try {
            if (sdk == null) {
                init(BaseApplication.getInstance());
            }
            if (sdk != null) {
                sdk.setJsBridge(webView);
            }
            secondaryTracker.bindH5(webView);
        } catch (Throwable ignored) {
            CrashReport.postCatchedException(ignored);
        }
    }

    /**
     * Retries init when an earlier attempt left sdk null; if it is still null the event reaches
     * only the secondary tracker. Any Throwable goes to CrashReport instead of the caller, and one
     * thrown by the SDK skips the secondary call.
     */
    public void track(String eventName, JSONObject properties) {
        try {
            if (sdk == null) {
                init(BaseApplication.getInstance());
            }
            if (sdk != null) {
                sdk.track(eventName, properties);
            }
            secondaryTracker.track(eventName, properties);
        } catch (Throwable ignored) {
            CrashReport.postCatchedException(ignored);
        }
    }

    /**
     * time is a server timestamp string and requestStart the epoch milliseconds when that request
     * began; an empty time updates neither backend.
     */
    public void updateTime(String time, long requestStart) {
        try {
            if (TextUtils.isEmpty(time)) {
                return;
            }
            // A round trip over 3000 ms makes the SDK sync against the NTP pool instead of the
            // server value; e.g. a requestStart 5000 ms ago goes to NTP, while one 800 ms ago uses
            // the parsed time.
            if (System.currentTimeMillis() - requestStart > 3000) {
                ThinkingAnalyticsSDK.calibrateTimeWithNtp("cn.pool.ntp.org");
            } else {
                // A non-numeric time throws NumberFormatException here, which is logged and also
                // skips the secondary tracker's update.
                long timestamp = Long.parseLong(time);
                ThinkingAnalyticsSDK.calibrateTime(timestamp);
            }
            secondaryTracker.updateTime(time, requestStart);
        } catch (Throwable e) {
            KLog.e("analytics", " EEE " + e);
        }
    }

    /**
     * Sets user profile properties on both backends with the same lazy init and error handling as
     * track.
     */
    public void userSet(JSONObject properties) {
        try {
            if (sdk == null) {
                init(BaseApplication.getInstance());
            }
            if (sdk != null) {
                sdk.user_set(properties);
            }
            secondaryTracker.userSet(properties);
        } catch (Throwable ignored) {
            CrashReport.postCatchedException(ignored);
        }
    }
}
