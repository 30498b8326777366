/*
 * Drives LoginActivity the way a user would: number typed, agreement ticked, code requested, code
 * typed, login pressed; logIn stops there and each test then waits for its own outcome. The code
 * is read from the stub server's state after the request, and for the wrong-code case its last
 * digit is changed. The tests check UserCenter's login state and token against the server's users,
 * the started main screen, the login log row and, for an account being cancelled, the confirm
 * dialog that reactivates it. The logout test signs in through StartupScreens and presses logout
 * in SettingActivity.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.StartupScreens;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.SettingActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import unnamed.ToastConfig;

/** Login and logout (J03.5): phone + SMS code on the login screen opens a session (reactivating an account being cancelled), a wrong code refused; logout in the settings signs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginActivityTest extends StartupScreens {
    private static final String MOBILE = "13800000301";

    private static void pause() {
        // Advances the main looper by one second of fake time, so work delayed by up to a second
        // after the last input has run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private LoginActivity logIn() throws Exception {
        return logIn(true);
    }

    /** The login screen with the phone number, the ticked agreement and the code sent to it (or another), login pressed. */
    private LoginActivity logIn(boolean sentCode) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phone_number)).setText(MOBILE);
        activity.findViewById(R.id.cb_check).performClick();
        pause();
        activity.findViewById(R.id.tv_login_send_verification).performClick();
        // The code request is asynchronous; a code recorded for the number shows the request
        // reached the server.
        await(() -> server.state.lastSmsCode(MOBILE) != null);
        // For a wrong code the sixth digit goes up by one and 9 wraps to 0, so 123459 becomes
        // 123450 and 123454 becomes 123455; this needs a code of at least six characters.
        String code = server.state.lastSmsCode(MOBILE);
        ((EditText) activity.findViewById(R.id.et_login_verification_code)).setText(sentCode ? code
                : code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1)));
        pause();
        activity.findViewById(R.id.b_login_commit).performClick();
        return activity;
    }

    @Test
    public void smsCodeLoginOpensASessionAndRecordsTheLogin() throws Exception {
        LoginActivity activity = logIn();
        // The screen finishing is the sign that the login completed.
        await(activity::isFinishing);

        State.User user = server.state.userByMobile(MOBILE);
        assertEquals(user.userId, UserCenter.getInstance().getUserId());
        assertEquals(user, server.state.userByToken(UserCenter.getInstance().getToken()));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The login log row is polled for, since it may be written after the activity has
        // finished.
        await(() -> !server.state.where("loginLogs", "userId", user.userId).isEmpty());
    }

    @Test
    public void accountBeingCancelledIsReactivated() throws Exception {
        State.User user = server.state.userForMobile(MOBILE);
        user.unRegistering = true;
        // An empty cancellations row for the user; reactivation must remove it.
        server.state.table("cancellations").put(user.userId, new HashMap<>());
        LoginActivity activity = logIn();
        // Logging in to an account being cancelled brings up a dialog, and its confirm button is
        // what reactivates the account.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(activity::isFinishing);

        assertFalse(user.unRegistering);
        assertTrue(server.state.table("cancellations").isEmpty());
        assertEquals(user, server.state.userByToken(UserCenter.getInstance().getToken()));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessageAndOpensNoSession() throws Exception {
        ToastConfig.init(app, null); // plain toasts
        LoginActivity activity = logIn(false);
        // The toast text is the server's message for a wrong or expired code; String.valueOf turns
        // a missing toast into "null", so the comparison never throws.
        await(() -> "验证码错误或已失效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The commit button becomes enabled again after the failure, so the user can press it
        // again.
        await(() -> activity.findViewById(R.id.b_login_commit).isEnabled());
        assertFalse(UserCenter.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logoutInTheSettingsSignsOutAndRestartsTheMainScreen() throws Exception {
        signIn(MOBILE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        find(settings.getWindow().getDecorView(), "退出登录").performClick();
        // The dialog is taken right after the click with no wait, so it has to be shown
        // synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        // (user/sdkLogout goes out fire-and-forget after the token is cleared, so whether the server
        // hears the token depends on the threads; not asserted)
        assertFalse(UserCenter.getInstance().isLogin());
        Intent main = shadowOf(settings).getNextStartedActivity();
        // The restarted main screen carries REFRESH_BY_TEEN_MODE with its own name as the value.
        assertEquals("REFRESH_BY_TEEN_MODE", main.getStringExtra("REFRESH_BY_TEEN_MODE"));
    }
}
