package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.usergrowing.ui.view.CommunitySignInView;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;

import kotlin.Unit;

/**
 * The main screen's daily sign-in offer (started by LifeObserverFactory): for a logged-in user who
 * has not signed in today (user/signIn/info), the community sign-in dialog is queued in the global
 * dialog chain.
 */
public class SignInDialogHandler {

    public SignInDialogHandler(MainActivity activity, GlobalDialogChain dialogChain) {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            return;
        }
        activity.addSubscribe(HomeInjection.provideUserRepository().isSignIn(2).subscribe(response -> {
            if (!response.isSuccess() || response.getData() == null || response.getData().isHasSignIn()) {
                return;
            }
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
