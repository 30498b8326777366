package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/**
 * Sets up the share SDK once (from AppApplication, after consent) and hands the activity results
 * of share screens back to it, so a share that returns through onActivityResult reports its
 * outcome.
 */
public class ActivityResultDispatcher {

    private static final ActivityResultDispatcher INSTANCE = new ActivityResultDispatcher();

    private Context context;
    private ShareConfig config;
    private boolean initialized;

    public static ActivityResultDispatcher getInstance() {
        return INSTANCE;
    }

    public ActivityResultDispatcher with(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return this;
    }

    public ActivityResultDispatcher config(ShareConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Runs the config once: the SDK with its channel first, then each platform's keys.
     */
    public synchronized void init() {
        if (initialized || config == null) {
            return;
        }
        config.initSDKWithChannel();
        config.configWechat();
        config.configQQ();
        config.configWeibo();
        initialized = true;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!initialized || activity == null) {
            return;
        }
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
