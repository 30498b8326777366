/*
 * Process-wide singleton that keeps a login service binding in step with the user's login state.
 * When first built, it subscribes to two Messenger events. Each event, when its payload is true,
 * makes it re-check UserCenter.isLogin(). A logged-in user leads to bindService on
 * LoginServiceBinder, and otherwise unbindService is called.
 */
package unnamed;

import android.content.Context;

import com.eltetix.librarycommon.usercenter.UserCenter;

public class LoginServiceController {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile LoginServiceController instance;
    private LoginServiceController(Context context) {
        // A false payload is ignored, so only true messages trigger a re-check.
        Messenger.getDefault().register(this, EventKeys.BIND_SERVICE_REFRESH, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean message) {
                if(message)
                    changeMode(context);
            }
        });
        Messenger.getDefault().register(this, EventKeys.BIND_SERVICE_UPDATE, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean message) {
                if(message)
                    changeMode(context);
            }
        });
        // Syncs the binding once at construction, so the state is right before any event arrives.
        changeMode(context);
    }

    private void changeMode(Context context){
        if(UserCenter.isLogin()){
            LoginServiceBinder.getInstance(context).bindService();
        }else {
            LoginServiceBinder.getInstance(context).unbindService();
        }
    }

    /**
     * Only the context from the first call is captured by the listeners, and contexts passed on
     * later calls are ignored.
     */
    public static LoginServiceController getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginServiceController.class) {
                if (instance == null) {
                    instance = new LoginServiceController(context);}}}return instance;}
}
