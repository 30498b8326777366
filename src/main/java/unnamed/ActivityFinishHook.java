/*
 * Finishes an activity by reflectively calling finishActivity on the activity manager, and pulls
 * an activity token out of a message's object.
 */
package unnamed;

import android.os.IBinder;
import android.os.Message;

public class ActivityFinishHook extends ActivityHookBase {

	@Override
	public void finish(IBinder activityToken) {
		ReflectionInvoker.on(ActivityManagerHelper.getActivityManager()).call("finishActivity", activityToken, 0, null, 0).get();
	}

	@Override
	public IBinder getBinder(int versionCode, Message msg) {
		IBinder token = (IBinder) ReflectionInvoker.on(msg.obj).call("getActivityToken").get();
		// Falls back to the mActivityToken field when getActivityToken returns null.
		return token == null ? (IBinder) ReflectionInvoker.on(msg.obj).field("mActivityToken").get() : token;
	}
}
