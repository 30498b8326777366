/*
 * Opens BrowJumpActivity with an ACTION_VIEW intent for a web link and reads the next activity it
 * starts, checking where whitelisted and other hosts are sent. setUp resets the stub server state,
 * stores the policy as agreed, gives the shadow network internet and puts two domains on
 * WhiteLinkManager's list before any activity is built. The whitelisted case uses the www host of
 * a listed domain, so it also requires a subdomain of a listed domain to count as whitelisted.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.home.ui.activity.LinkTransitActivity;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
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

import stubserver.StubServer;

/**
 * J11.3: a web link opened from outside the app goes into the web container when its domain is whitelisted,
 * and to the leaving-the-app page when it is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BrowJumpLinkTest {

    @Before
    public void setUp() {
        StubServer.start().state.reset();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // what the splash screen keeps from config/domain/whiteListV2
        WhiteLinkManager.getInstance().addWhiteLink(Arrays.asList("community.example", "app.example"));
    }

    private Intent open(String link) {
        // Idling the main looper after setup lets a start that was posted rather than made inline
        // be recorded; getNextStartedActivity then returns it, or null if nothing started.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        BrowJumpActivity activity = Robolectric.buildActivity(BrowJumpActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void whitelistedLinkOpensInWebContainer() {
        String link = "https://www.community.example/act/anniversary";
        Intent next = open(link);

        assertEquals(WebViewShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));
        // The source tag is checked as a string extra, not an int.
        assertEquals("9", next.getStringExtra("FROM_SOURCE"));
    }

    @Test
    public void linkOutsideWhitelistGoesToLeavingPage() {
        String link = "https://shop.elsewhere.example/item/3";
        Intent next = open(link);

        assertEquals(LinkTransitActivity.class.getName(), next.getComponent().getClassName());
        // The leaving page gets the untouched link under linkUrl, while the web container gets it
        // under url.
        assertEquals(link, next.getStringExtra("linkUrl"));
    }
}
