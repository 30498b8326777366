/*
 * Signs in a server user by hand in setUp: a session token from openSession goes into a
 * UserDataBean handed to UserCenter, then the network and whitelists are set as in the other web
 * tests. The test fetches the account-centre address through SDKUtil and has a whitelisted page
 * call the bridge's toSkip with that address. The web container it starts must carry the address
 * signed with the token and user id, and the account-centre title.
 */
package com.eltetix.kjq.profile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.userlogin.utils.SDKUtil;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.State;
import stubserver.StubServer;

/**
 * URL gating (J11.2): a whitelisted page that links to the SDK account centre opens it in a new web
 * container, signed with the user's permit token from user/account/getPermitAccountParam.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebUrlGatingTest {
    private State.User user;

    @Before
    public void setUp() {
        StubServer server = StubServer.start();
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        // UserCenter is initialized before setLoginResponse stores the signed-in user.
        UserCenter.getInstance().initialize(app);
        user = server.state.userForMobile("13800001102");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The bean's token is a session opened on the server for this user.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // what the splash screen keeps from config/domain/whiteListV2
        WhiteLinkManager.getInstance().addWhiteLink(Arrays.asList("community.example"));
        WhiteLinkManager.getInstance().addJsWhiteLink(Arrays.asList("community.example"));
    }

    /**
     * Polls done every 10 ms, idling the main looper each round so posted callbacks run, and
     * throws AssertionError once 5 seconds pass. For example, a condition that turns true on the
     * third round returns after about 30 ms.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void accountCentreLinkOpensWithPermitToken() throws Exception {
        // the settings screen fetches the account centre's address (config/dict/getSdkLoginUrl)
        SDKUtil.refreshSdkLoginUrl();
        // The address must be fetched before the page's call is built, since toSkip receives it as
        // its redirect content.
        await(() -> !SDKUtil.getSdkLoginUrl().isEmpty());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewShareActivity.class);
        intent.putExtra("url", "https://www.community.example/act/help");
        WebViewShareActivity page = Robolectric.buildActivity(WebViewShareActivity.class, intent).setup().get();
        KrJavascriptInterface bridge = (KrJavascriptInterface) shadowOf(page.binding.webView)
                .getJavascriptInterface("WebViewJavascriptBridge");

        // redirectType 2 with the account-centre address as redirectContent; the JSON is built by
        // concatenation, so the address is placed in it as is.
        bridge.toSkip("{\"redirectType\":2,\"redirectContent\":\"" + SDKUtil.getSdkLoginUrl() + "\"}", "cb_1");
        Intent[] next = new Intent[1];
        // Assignment inside the condition keeps the started intent for the checks below.
        await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);

        assertEquals(WebViewShareActivity.class.getName(), next[0].getComponent().getClassName());
        String url = next[0].getStringExtra("url");
        // startsWith allows further parameters after user_id; the url is passed as the message so
        // a failure shows what was started.
        assertTrue(url, url.startsWith(SDKUtil.getSdkLoginUrl() + "?access_token=" + user.token + "&user_id=" + user.userId));
        assertEquals("账号中心", next[0].getStringExtra("title"));
    }
}
