package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;

/**
 * Starts a screen from code that holds no activity (views, helpers): from the top activity when
 * there is one, else from the application as a new task.
 */
public class ActivityStarter {

    public static void startActivity(Class<?> clz, Bundle bundle) {
        Activity top = AppManager.getAppManager().getTopActivity();
        Context context = top != null ? top : BaseApplication.getInstance();
        Intent intent = new Intent(context, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
