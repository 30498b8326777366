/*
 * Opens WebViewShareActivity with url and title extras after setUp resets the server state, sets
 * the policy flag, the toast layout, an internet-capable network and both whitelists. Bridge calls
 * are made by fetching the object registered as WebViewJavascriptBridge and calling it directly,
 * then idling the main looper. Whether a toast can be read back through toastText shows whether
 * the call was served. community.example is on both lists and app.example only on the page
 * whitelist, which separates the served and unserved cases.
 */
package com.eltetix.kjq.profile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.ToastConfig;
import unnamed.ToastViewConfig;

/**
 * J11.1 and J11.2: the web container opens a page under its title and serves the page's JS bridge calls only
 * when the page's domain is on the JS whitelist that the splash screen fetched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebContainerTest {
    /**
     * Started afresh in each setUp; the tests read it only through the activity's requests.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Emptying the state keeps rows from earlier tests out of this one.
        server.state.reset();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The policy flag is set to true before any screen opens.
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        // the toast style the app's Application sets
        ToastConfig.init(RuntimeEnvironment.getApplication(), new ToastViewConfig(R.layout.toast_layout, Gravity.CENTER, 0, 200));
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // what the splash screen keeps from config/domain/whiteListV2
        WhiteLinkManager.getInstance().addWhiteLink(Arrays.asList("community.example", "app.example"));
        WhiteLinkManager.getInstance().addJsWhiteLink(Arrays.asList("community.example"));
    }

    /**
     * Builds the container with the given url and title extras. It idles the main looper after
     * setup so work posted during creation has run before the caller asserts.
     */
    private WebViewShareActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewShareActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        WebViewShareActivity activity = Robolectric.buildActivity(WebViewShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Only "showToast" is routed to the bridge, with callback id "cb_1"; any other handler name
     * makes no call and just idles the looper.
     */
    private static void pageCalls(WebViewShareActivity activity, String handler, String data) {
        KrJavascriptInterface bridge = (KrJavascriptInterface) shadowOf(activity.binding.webView)
                .getJavascriptInterface("WebViewJavascriptBridge");
        if ("showToast".equals(handler)) bridge.showToast(data, "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's toasts carry their text in a styled view. */
    private static String toastText() {
        // Null when no toast was shown at all, which is what pageOutsideJsWhitelistGetsNoBridge
        // checks for.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        // The toast's view is either the TextView itself or a layout holding one under
        // android.R.id.message.
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    @Test
    public void whitelistedPageOpensUnderItsTitleAndItsBridgeCallsAreServed() {
        String url = "https://www.community.example/act/anniversary";
        WebViewShareActivity activity = open(url, "周年活动");

        assertEquals("周年活动", activity.binding.titleText.getText().toString());
        // The page URL must reach the WebView unchanged.
        assertEquals(url, shadowOf(activity.binding.webView).getLastLoadedUrl());
        // The bridge's showToast gets the JSON with a "msg" field; its text must become the
        // toast's text.
        pageCalls(activity, "showToast", "{\"msg\":\"签到成功\"}");
        assertEquals("签到成功", toastText());
    }

    @Test
    public void pageOutsideJsWhitelistGetsNoBridge() {
        WebViewShareActivity activity = open("https://m.app.example/help", "帮助");

        pageCalls(activity, "showToast", "{\"msg\":\"签到成功\"}");
        // No toast means the call from a domain outside the JS whitelist had no effect.
        assertNull(toastText());
    }

    @Test
    public void longerParamValueKeepsTheTitleBar() {
        WebViewShareActivity activity = open("https://www.community.example/act?krbbsweb=10", "活动");

        // A krbbsweb parameter valued 10 must leave the title bar shown.
        assertEquals(View.VISIBLE, activity.binding.titleBar.getVisibility());
    }
}
