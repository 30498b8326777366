package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.usergrowing.ui.view.CommunitySignInView;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

/**
 * The main screen's daily sign-in offer (started by LifeObserverFactory): for a logged-in user who
 * has not signed in today (user/signIn/info), the community sign-in dialog is queued in the global
 * dialog chain, at most once a day.
 */
public class SignInDialogHandler {

    private static final String SHOWN_DAY_KEY = "SIGN_IN_DIALOG_SHOWN_DAY";

    public SignInDialogHandler(MainActivity activity, GlobalDialogChain dialogChain) {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            return;
        }
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        if (today.equals(SPUtils.getInstance().getString(SHOWN_DAY_KEY, ""))) {
            return;
        }
        activity.addSubscribe(HomeInjection.provideUserRepository().isSignIn(2).subscribe(response -> {
            if (!response.isSuccess() || response.getData() == null || response.getData().isHasSignIn()) {
                return;
            }
            SPUtils.getInstance().put(SHOWN_DAY_KEY, today);
            CommunitySignInView view = new CommunitySignInView(activity);
            ViewDialog dialog = new ViewDialog(activity, new DialogBuilder()
                    .setCustomView(ViewDialog.Companion.matchStyle(view))
                    .setBackgroundColor(0xB2000000)
                    .build());
            view.setDismissAction(() -> {
                dialog.dismissWithAnim();
                return Unit.INSTANCE;
            });
            dialogChain.showDialog(dialog);
        }, CrashUtil::logError));
    }
}
