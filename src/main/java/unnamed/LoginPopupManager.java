package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.kjq.userlogin.ui.view.HorLoginView;
import com.eltetix.kjq.userlogin.ui.view.PopLoginView;
import com.eltetix.kjq.userlogin.utils.LoginUtils;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.disposables.Disposable;

/**
 * The pop-up login asked for wherever a guest does something that needs an account: the portrait
 * {@link PopLoginView} as a popup over the top screen, or the landscape {@link HorLoginView} laid
 * over the given screen. One login pop-up at a time; it closes once the login succeeds
 * ({@link LoginUtils#loginSuccessFlow}) or when the user closes it, and then runs the caller's
 * action, logged in or not.
 */
public class LoginPopupManager {
    private static final LoginPopupManager INSTANCE = new LoginPopupManager();

    private BasePopupView popup;
    private HorLoginView horView;
    private Disposable loginSubscription;

    public static LoginPopupManager getInstance() {
        return INSTANCE;
    }

    public void showPopupWindow() {
        showPopupWindow(null);
    }

    /**
     * @param onClose runs when the pop-up closes (after a login, or closed without one)
     */
    public void showPopupWindow(Runnable onClose) {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        PopLoginView view = new PopLoginView(activity);
        view.dismissCallback = () -> {
            popup = null;
            stopWatchingLogin();
            if (onClose != null) {
                onClose.run();
            }
        };
        popup = new PopupHelper.ActionSheetBuilder(activity).asCustom(view);
        watchLogin(() -> {
            if (popup != null) {
                popup.dismiss();
            }
        });
        popup.show();
    }

    public void showHorPopupWindow(Activity activity) {
        showHorPopupWindow(activity, null);
    }

    /**
     * @param onClose runs when the landscape login closes (after a login, or by its back button)
     */
    public void showHorPopupWindow(Activity activity, Runnable onClose) {
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        HorLoginView view = new HorLoginView(activity);
        Runnable close = () -> {
            if (horView != view) {
                return;
            }
            horView = null;
            stopWatchingLogin();
            view.onDestroy();
            content.removeView(view);
            if (onClose != null) {
                onClose.run();
            }
        };
        view.onCreate(activity, close, close);
        view.setClickable(true);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        horView = view;
    }

    public boolean isShowing() {
        return (popup != null && popup.isShow()) || horView != null;
    }

    private void watchLogin(Runnable onLogin) {
        stopWatchingLogin();
        loginSubscription = LoginUtils.loginSuccessFlow.subscribe(s -> onLogin.run(), e -> {
        });
    }

    private void stopWatchingLogin() {
        if (loginSubscription != null) {
            loginSubscription.dispose();
            loginSubscription = null;
        }
    }
}
