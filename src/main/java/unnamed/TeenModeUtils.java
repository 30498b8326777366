/*
 * Static helpers around a teen mode flag stored in shared preferences under one key. Switching the
 * mode writes the flag and relaunches the main activity with a refresh extra, with or without a
 * toast. isTeenMode reports the flag only while a login token exists. The dialog helper builds an
 * opening prompt whose two actions both close it, one also opening the detail screen. It hands the
 * prompt to the caller's dialog chain instead of showing it directly, while startTeenDetail
 * launches the password screen in close mode.
 */
package unnamed;

import kotlin.Unit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.profile.ui.view.teen.TeenModeOpenView;
import com.eltetix.kjq.userlogin.ui.activity.TeenDetailActivity;
import com.eltetix.kjq.userlogin.ui.activity.TeenPasswordAct;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;

public class TeenModeUtils {

    private final static String TEEN_MODE_KEY = "KJQ_TEEN_MODE_TAG";


    public static void changeTeenMode(boolean open, Activity act) {
        //改变开关
        if (act == null) {
            return;
        }
        // The flag is stored before MainActivity is launched with the refresh extra, so it is
        // already saved when that launch happens.
        SPUtils.getInstance().putBoolean(TEEN_MODE_KEY, open);
        Intent intent = new Intent(act, MainActivity.class);
        intent.putExtra("REFRESH_BY_TEEN_MODE", "REFRESH_BY_TEEN_MODE");
        act.startActivity(intent);
        if (open) {
            // The toast text says that teen mode is now on; the branch below says that it is off.
            ToastUtils.showText("青少年模式已开启");
        } else {
            ToastUtils.showText("青少年模式已关闭");
        }
    }

    public static void changeTeenModeNoToast(boolean open, Activity act) {
        //改变开关
        if (act == null) {
            return;
        }
        SPUtils.getInstance().putBoolean(TEEN_MODE_KEY, open);
        Intent intent = new Intent(act, MainActivity.class);
        intent.putExtra("REFRESH_BY_TEEN_MODE", "REFRESH_BY_TEEN_MODE");
        act.startActivity(intent);

    }

    public static boolean isTeenMode() {
        String token = UserCenter.getInstance().getToken();
        // With no token, false is returned, even if the stored flag is true.
        if (TextUtils.isEmpty(token)) {
            return false;
        } else {
            return SPUtils.getInstance().getBoolean(TEEN_MODE_KEY, false);
        }

    }

    public static void showTeenOpenDialog(Activity act, GlobalDialogChain globalDialogChain) {
        // A finishing activity cannot host the dialog, so nothing is built.
        if (act == null || act.isFinishing()) {
            return;
        }

        TeenModeOpenView teenModeOpenView = new TeenModeOpenView(act);
        ViewDialog dialogOpen = new ViewDialog(act, new SlideAnimator().setCustomView(ViewDialog.Companion.wrapStyle(teenModeOpenView)).build());


        teenModeOpenView.confirmAction = () -> {
            dialogOpen.dismissWithAnim();
            return true;
        };
        teenModeOpenView.dismissAction = () -> {
            TeenDetailActivity.startSelfOpen(act);
            dialogOpen.dismissWithAnim();
            return true;
        };

        dialogOpen.addOnShowListener(() -> {
            WidgetTracker.teenager_show();
            return Unit.INSTANCE;
        });

        globalDialogChain.showDialog(dialogOpen);
    }

    public static void startTeenDetail(FragmentActivity act, boolean dialogShow, boolean fromLogout) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, TeenPasswordAct.class);
        intent.putExtra("MODE", "MODE_CLOSE");
        // Each optional extra is added only when its flag is set, and its value repeats its key.
        if (dialogShow) {
            intent.putExtra("LOCK_STATE", "LOCK_STATE");
        }
        if (fromLogout) {
            intent.putExtra("FROM_LOGOUT", "FROM_LOGOUT");
        }
        act.startActivity(intent);
    }

}
