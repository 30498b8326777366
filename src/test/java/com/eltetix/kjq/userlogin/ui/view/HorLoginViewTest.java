/*
 * Runs the landscape re-login flow end to end. The session is closed on the stub server. A
 * white-listed page in WebViewShareActivity then calls refreshTokenV2 through the JavaScript
 * bridge. The login laid over the page is filled with the phone number, the consent box and the
 * SMS code read from the server. The test checks that a new token for the same user is stored and
 * that the page gets a callback carrying that token and its callback id.
 */
package com.eltetix.kjq.userlogin.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.kjq.StartupScreens;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.State;
import unnamed.LoginPopupManager;

/** Landscape login (J03.5): the landscape web container's page asks for a new session and gets it through HorLoginView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "land")
public class HorLoginViewTest extends StartupScreens {

    @Test
    public void aLandscapePageLogsTheUserInAgainInTheLandscapeLogin() throws Exception {
        String mobile = "13800000320";
        State.User user = signIn(mobile);
        String oldToken = UserCenter.getInstance().getToken();
        // Closing the old session on the server is what makes the page's call need a new login.
        server.state.closeSession(oldToken);
        // what the splash screen keeps from config/domain/whiteListV2
        WhiteLinkManager.getInstance().addWhiteLink(Arrays.asList("community.example"));
        // Both the link list and the JavaScript list get the domain, and the page URL's host lies
        // under it.
        WhiteLinkManager.getInstance().addJsWhiteLink(Arrays.asList("community.example"));
        Intent intent = new Intent(app, WebViewShareActivity.class);
        intent.putExtra("url", "https://www.community.example/game/role-box");
        intent.putExtra("title", "角色盒子");
        WebViewShareActivity web = Robolectric.buildActivity(WebViewShareActivity.class, intent).setup().visible().get();
        // Idling the main looper lets the page load and the bridge registration run before the
        // bridge is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The interface is fetched under the name the page uses, and it is called directly as the
        // page would call it.
        KrJavascriptInterface bridge = (KrJavascriptInterface) shadowOf(web.binding.webView)
                .getJavascriptInterface("WebViewJavascriptBridge");
        // "cb_7" is the callback id, and the reply must echo it back as responseId.
        bridge.refreshTokenV2("{}", "cb_7");
        await(() -> LoginPopupManager.getInstance().isShowing());
        // laid over the page: the landscape login, not the portrait pop-up
        View login = web.findViewById(R.id.b_login_commit);
        // The loop climbs from the commit button until it meets its HorLoginView ancestor, which
        // is the landscape login that must be showing.
        while (!(login instanceof HorLoginView)) {
            login = (View) login.getParent();
        }

        ((EditText) login.findViewById(R.id.et_login_phone_number)).setText(mobile);
        login.findViewById(R.id.cb_check).performClick();
        // Moving the main looper on by a second lets work posted by the previous click run before
        // the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.tv_login_send_verification).performClick();
        // The SMS code is read back from the stub server once the send request has reached it.
        await(() -> server.state.lastSmsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.et_login_verification_code)).setText(server.state.lastSmsCode(mobile));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.b_login_commit).performClick();
        await(() -> UserCenter.isLogin() && !LoginPopupManager.getInstance().isShowing());

        String token = UserCenter.getInstance().getToken();
        assertNotEquals(oldToken, token);
        assertEquals(user.userId, server.state.userByToken(token).userId);
        // the page is answered with the new session
        await(() -> String.valueOf(shadowOf(web.binding.webView).getLastLoadedUrl()).contains(token));
        // The reply is matched to the page's call by the responseId field in the loaded URL.
        assertTrue(shadowOf(web.binding.webView).getLastLoadedUrl().contains("\"responseId\":\"cb_7\""));
    }
}
