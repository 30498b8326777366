package com.eltetix.kjq;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.P09Routes;
import stubserver.State;
import unnamed.LoginPopupManager;

/**
 * Main shell (J03.4): the main screen turns grey when the server's switch says so and badges the
 * message tab (2) with the user's unread notices, not the profile tab (3); a guest's publish tap
 * asks for the login in a pop-up (J03.5), which closes once logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MainActivityTest extends P03Screens {

    @Test
    public void greySwitchAndUnreadNoticesShowOnTheMainScreen() throws Exception {
        State.User user = signIn("13800000310");
        State.User other = server.state.userForMobile("13800000311");
        for (int i = 0; i < 3; i++) {
            P09Routes.addNotice(server.state, user, "comment", "评论了你的帖子", "写得好", other, null, null);
        }
        cacheGames();
        server.state.table("p03.switches").get("turn_to_grey").put("switchStatus", true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.getIsTabRedShow(2));
        await(() -> main.getWindow().getDecorView().getLayerType() == View.LAYER_TYPE_HARDWARE);
        assertFalse(main.getIsTabRedShow(3));
        assertTrue(shows(main, "3"));
    }

    @Test
    public void guestPublishTapAsksForLoginInAPopup() throws Exception {
        cacheGames();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.special_publish_image).performClick();
        View window = main.getWindow().getDecorView();
        await(() -> window.findViewById(R.id.b_login_commit) != null);
        assertTrue(LoginPopupManager.getInstance().isShowing());

        String mobile = "13800000313";
        ((EditText) window.findViewById(R.id.et_login_phone_number)).setText(mobile);
        window.findViewById(R.id.cb_check).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.findViewById(R.id.tv_login_send_verification).performClick();
        await(() -> server.state.lastSmsCode(mobile) != null);
        ((EditText) window.findViewById(R.id.et_login_verification_code)).setText(server.state.lastSmsCode(mobile));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.findViewById(R.id.b_login_commit).performClick();
        await(() -> UserCenter.isLogin() && !LoginPopupManager.getInstance().isShowing());
        assertTrue(server.state.userByToken(UserCenter.getInstance().getToken()).mobile.equals(mobile));
    }
}
