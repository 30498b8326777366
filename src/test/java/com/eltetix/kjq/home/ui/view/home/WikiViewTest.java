/*
 * Exercises the home wiki strip through the real main screen under Robolectric. openMain first
 * waits for the game-config request and caches its list the way the splash screen would, then
 * builds MainActivity, whose strip fills from the wiki fetch and the WIKI_LIST cache. The first
 * test checks the entries, their height, the cache and the intent a tap starts. The second empties
 * the strip with a null HOME_WIKI message and refills it from the cached JSON. The third drives
 * ItemWidthTracker directly with plain widths instead of views.
 */
package com.eltetix.kjq.home.ui.view.home;

import static com.eltetix.kjq.home.ui.activity.SearchMainActivityTest.await;
import static com.eltetix.kjq.home.ui.activity.SearchMainActivityTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.userlogin.entity.WikiVoEntity;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import http.RequestWrapper;
import kotlin.Unit;
import unnamed.EventKeys;
import unnamed.ItemWidthTracker;
import unnamed.Messenger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wiki strip on the home page (J07.5): the main screen fetches the games' wiki entries
 * (config/getGameWiki), caches them and shows the current game's; tapping one opens its web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WikiViewTest {

    /**
     * Joins, depth first, the text of every TextView under the view; any view that is neither a
     * TextView nor a ViewGroup adds an empty string, so an entry made of an icon and a label
     * yields just the label.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // The instanceof check sits in the loop condition, so for a view that is not a group the
        // loop never runs and the cast is never reached.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Returns only after the game-config request has answered, so the main screen never opens
     * while that request is still pending.
     */
    private static MainActivity openMain() throws Exception {
        startApp();
        // the game list, as the splash screen caches it before the main screen opens
        List<Object> cached = new ArrayList<>();
        UserRepository.getInstance().getGameConfig(new RequestWrapper.Callback<List<GameConfigResponse>>() {
            @Override
            public void onSuccess(List<GameConfigResponse> data) {
                SPUtils.putDataList(RuntimeEnvironment.getApplication(), Constants.HAVE_GAME_CONFIG, data);
                cached.add(data);
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                cached.add(reason);
            }
        });
        await(() -> !cached.isEmpty());
        // setup runs create, start and resume, and visible attaches the window, so the strip can
        // be laid out and its height measured below.
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    @Test
    public void theStripShowsTheGamesWikiAndOpensItsPage() throws Exception {
        MainActivity main = openMain();
        // The entries are the direct children of wiki_tab inside wiki_view, so the child counts
        // and indexes below count entries.
        ViewGroup strip = main.findViewById(R.id.wiki_view).findViewById(R.id.wiki_tab);
        // The entries arrive through an asynchronous fetch, so the count is polled rather than
        // checked once.
        await(() -> strip.getChildCount() == 2);
        assertEquals("角色图鉴", text(strip.getChildAt(0)));
        assertEquals("活动日历", text(strip.getChildAt(1)));
        // the strip is as high as its entries, so they can be seen and tapped
        await(() -> strip.getHeight() > 0 && strip.getHeight() >= strip.getChildAt(0).getHeight());
        // The fetched list is cached as JSON under WIKI_LIST, and the second test rebuilds its
        // entity from this same value.
        assertTrue(SPUtils.getInstance().getString(Constants.WIKI_LIST).contains("活动日历"));

        strip.getChildAt(1).performClick();
        // A one-element array lets the lambda keep the intent it finds, because a local variable
        // captured by a lambda must be effectively final.
        Intent[] opened = new Intent[1];
        await(() -> {
            // getNextStartedActivity removes each intent it returns, so every poll looks at the
            // next started activity and drops any that is not the web page.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && WebViewShareActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });
        // Both extras belong to the second entry, which shows that the page opened is the tapped
        // entry's and not the first one's.
        assertEquals("https://www.community.example/wiki/2/2", opened[0].getStringExtra("url"));
        assertEquals("活动日历", opened[0].getStringExtra("title"));
    }

    @Test
    public void theStripComesBackWhenTheSameListFollowsAnEmptyUpdate() throws Exception {
        ViewGroup strip = openMain().findViewById(R.id.wiki_view).findViewById(R.id.wiki_tab);
        await(() -> strip.getChildCount() == 2);
        // A null entity is sent on HOME_WIKI, and the strip is already empty on the next line
        // without any wait.
        Messenger.getDefault().send((WikiVoEntity) null, EventKeys.HOME_WIKI);
        assertEquals(0, strip.getChildCount());
        String json = SPUtils.getInstance().getString(Constants.WIKI_LIST);
        // The entity rebuilt from the cache holds the same list that was shown before, so this
        // checks that identical content still refills the strip after an empty update.
        Messenger.getDefault().send(GsonUtils.fromJson(json, WikiVoEntity.class), EventKeys.HOME_WIKI);
        await(() -> strip.getChildCount() == 2);
    }

    @Test
    public void anEntryStillOnScreenIsNotReportedAgain() {
        List<Integer> shown = new ArrayList<>();
        // Models a 300-wide viewport over three entries that are 200 wide each; the Kotlin
        // listener returns Unit and appends each batch of indexes it is handed.
        ItemWidthTracker tracker = new ItemWidthTracker(300, Arrays.asList(200, 200, 200), 3, added -> {
            shown.addAll(added);
            return Unit.INSTANCE;
        }, true);
        // Anything reported while the tracker was being built is dropped, so only the two scrolls
        // are checked.
        shown.clear();
        // scrolled to the end: only the last entry is on screen, and stays there
        tracker.scroll(450);
        // Laid end to end, entry 2 spans 400 to 600, and the windows 450 to 750 and 460 to 760
        // both overlap only that entry. The single-element list therefore shows that the second
        // scroll reported nothing.
        tracker.scroll(460);
        assertEquals(Collections.singletonList(2), shown);
    }
}
