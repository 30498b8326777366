/*
 * Tests DesktopOpenAct under Robolectric. With no game id the tabs show, and the second tab swaps
 * the title and replaces view_pager with view_pager_mc. With game "3" the tabs are hidden and the
 * MC title shows. After the config has been loaded from StubServer, tapping the tutorial entry for
 * game "2" starts a screen whose postId names the configured post. setUp prepares the network and
 * the policy flag, and open builds the screen and drains its looper.
 */
package com.eltetix.desktop;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.kjq.userlogin.utils.RefreshNetDataManager;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/**
 * The widget tutorial and pin screen: it opens on the game the caller names (or the plate last picked), and
 * its game tabs switch the tutorial pages and texts; its tutorial entry opens the configured post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DesktopOpenActTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // MMKV is initialized first, so SPUtils has storage for the policy flag.
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        // screens show the no-network page unless the active network reaches the internet
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    private DesktopOpenAct open(String gameId) {
        Intent intent = new Intent(app, DesktopOpenAct.class);
        // A null gameId leaves the extra unset, so the screen picks the game itself.
        if (gameId != null) {
            intent.putExtra(DesktopOpenAct.GAME_ID, gameId);
        }
        DesktopOpenAct act = Robolectric.buildActivity(DesktopOpenAct.class, intent).setup().get();
        // setup takes the activity through resume; idling then runs work the screen posted.
        ShadowLooper.idleMainLooper();
        return act;
    }

    private static String title(DesktopOpenAct act) {
        return ((TextView) act.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void gameTabsSwitchTheTutorial() {
        DesktopOpenAct act = open(null);
        assertEquals(app.getString(R.string.destop_create_title_two), title(act));
        assertEquals(View.VISIBLE, act.findViewById(R.id.tab).getVisibility());

        // The tab view's first child holds the game tabs: child 1 switches to the MC pages and
        // child 0 switches back.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) act.findViewById(R.id.tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(app.getString(R.string.destop_create_title_mc_one), title(act));
        assertEquals(View.VISIBLE, act.findViewById(R.id.view_pager_mc).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.view_pager).getVisibility());

        tabs.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.destop_create_title_two), title(act));
    }

    @Test
    public void namedGameOpensWithoutTabs() {
        // Game "3" opens straight on the MC pages with the tab strip gone, showing the same title
        // that the second tab gives.
        DesktopOpenAct act = open("3");
        assertEquals(app.getString(R.string.destop_create_title_mc_one), title(act));
        assertEquals(View.GONE, act.findViewById(R.id.tab).getVisibility());
    }

    /** 查看小组件教程 (J11.5) opens the tutorial post that config/getConfig names. */
    @Test
    public void tutorialEntryOpensTheConfiguredPost() throws Exception {
        StubServer server = StubServer.start();
        // reset puts the server's data back to its starting state before the config is fetched.
        server.state.reset();
        // A one-element array lets the lambda callback set a flag the loop can read.
        boolean[] configured = new boolean[1];
        UserRepository.getInstance().getConfig(config -> {
            RefreshNetDataManager.refreshDataSuccess(config);
            configured[0] = true;
        });
        // Polls for up to 5 seconds, idling the main looper between checks so the config callback
        // can run; a timeout does not fail here, but the checks below fail instead.
        for (long end = System.currentTimeMillis() + 5_000; !configured[0] && System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        DesktopOpenAct act = open("2");
        ((View) act.findViewById(R.id.content_1).getParent()).performClick();

        // The started intent carries postId as a long. Its string form is the key of the posts
        // table row whose title is compared; a missing extra gives "0".
        Intent opened = Shadows.shadowOf(act).getNextStartedActivity();
        String postId = String.valueOf(opened.getLongExtra("postId", 0));
        assertEquals("官方资讯帖子1", server.state.table("posts").get(postId).get("postTitle"));
    }
}
