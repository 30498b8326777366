/*
 * Checks the emoji keyboard and the two packet screens against the stub server, whose state each
 * test resets in setUp. The keyboard is placed in a bare FragmentActivity and must show two packet
 * tabs and open AllEmojiAct from its edit button. AllEmojiAct must list two rows, the first
 * opening EmojiDetailAct with that packet's key, and the detail grid must show three emojis. setUp
 * also initialises MMKV, records policy consent and fakes a network with internet access before
 * any screen is built.
 */
package com.eltetix.librarycommon.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.view.emojiKeyboard.EmojiKeyBoard;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/**
 * J13.6: the emoji keyboard shows the server's packets as tabs, its edit button opens the
 * all-packets screen, and a packet opens its detail grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EmojiScreensTest {

    @Before
    public void setUp() {
        StubServer.start().state.reset();
        // MMKV is initialised before the SPUtils write below.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Consent is recorded up front.
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        // the screens show the no-network page unless the active network reaches the internet
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and then running the main looper each time, so about
     * five seconds in all; the final assert fails if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling the main looper delivers work that background threads have posted to it.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void keyboardShowsPacketTabsAndEditOpensAllPackets() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().get();
        // The theme is set before the keyboard is built, so the views created next are styled with
        // it.
        host.setTheme(R.style.AppTheme);
        EmojiKeyBoard keyBoard = new EmojiKeyBoard(host);
        host.setContentView(keyBoard);
        TabLayout tabs = keyBoard.findViewById(R.id.tabs);

        await(() -> tabs.getTabCount() == 2);
        // The first tab's custom view is tagged with its packet key, "1".
        assertEquals("1", tabs.getTabAt(0).getCustomView().getTag());
        // A hidden error view shows that the packets loaded.
        assertEquals(View.GONE, keyBoard.findViewById(R.id.error).getVisibility());

        keyBoard.findViewById(R.id.edit).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(AllEmojiAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void allPacketsListsRowsAndDetailShowsThePacketsEmojis() throws Exception {
        AllEmojiAct all = Robolectric.buildActivity(AllEmojiAct.class).setup().get();
        RecyclerView rows = all.findViewById(R.id.emoji_recycler);
        await(() -> rows.getAdapter().getItemCount() == 2);
        // Measuring and laying out by hand to 1080 by 1920 gives the list child views before
        // getChildAt is used.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View first = rows.getChildAt(0);
        assertEquals("团子日常", ((TextView) first.findViewById(R.id.title)).getText().toString());

        first.performClick();
        Intent detail = Shadows.shadowOf(all).getNextStartedActivity();
        // The first row passes its packet key, "1", the same key the first keyboard tab carries.
        assertEquals("1", detail.getStringExtra(EmojiDetailAct.TAG_EMOJI_KEY));

        EmojiDetailAct page = Robolectric.buildActivity(EmojiDetailAct.class, detail).setup().get();
        RecyclerView grid = page.findViewById(R.id.recycleView);
        // The detail intent is replayed into EmojiDetailAct, so the grid loads that packet's three
        // emojis.
        await(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("团子日常", ((TextView) page.findViewById(R.id.title_1)).getText().toString());
    }
}
