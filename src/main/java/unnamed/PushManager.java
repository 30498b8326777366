/*
 * Sets up Umeng push for the app. initPush installs the notification click handler before
 * registering the device, and the result of registration is only logged. Every kind of
 * notification tap goes through openFromPush, which hands the raw message payload, as text, to
 * PushImp.jumpApp.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.eltetix.basiclib.utils.KLog;
import com.eltetix.kjq.push.PushImp;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Registers the device with Umeng push and routes a tap on a push notification shown through
 * Umeng's own channel to {@link PushImp#jumpApp} (pushType {@link PushKeys#UM_MSG_KEY}); taps on
 * manufacturer-channel notifications arrive in {@link com.eltetix.kjq.push.PushClickActivity}.
 */
public class PushManager {

    public static void initPush(Application application) {
        PushAgent pushAgent = PushAgent.getInstance(application);
        // All four tap actions are overridden without calling the superclass, so Umeng's own
        // handling for each of them is replaced by openFromPush.
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                openFromPush(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                openFromPush(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                openFromPush(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                openFromPush(context, msg);
            }
        });
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The device token is only written to the log here; it is not stored or returned.
                KLog.i("PushManager", "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                KLog.e("PushManager", "push register failed: " + code + " " + message);
            }
        });
    }

    private static void openFromPush(Context context, UMessage msg) {
        // A message that is null or has no raw payload is dropped and opens nothing.
        if (msg == null || msg.getRaw() == null) {
            return;
        }
        PushImp.jumpApp(context, msg.getRaw().toString(), PushKeys.UM_MSG_KEY);
    }
}
