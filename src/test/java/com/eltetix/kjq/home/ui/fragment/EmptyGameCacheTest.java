/*
 * Starts the app from the splash screen with no cached game list and follows each screen it opens.
 * It first checks that the cache is empty, and sets the splash's privacy version so the splash can
 * move on. It expects the game-choice screen next, waits for a game's name there and taps that
 * game's list row. It then follows on to the main screen, which must show the picked game's news
 * text.
 */
package com.eltetix.kjq.home.ui.fragment;

import static com.eltetix.kjq.home.FeedTestSupport.awaitShown;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.StartupScreens;
import com.eltetix.kjq.userlogin.ui.activity.ChooseGameActivity;
import com.eltetix.kjq.userlogin.ui.activity.SplashActivity;
import com.eltetix.librarycommon.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * (J04.1) With no game list cached, the start goes through the splash to the game choice, which
 * fetches and caches the games; the main screen then opens on the picked game's home feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EmptyGameCacheTest extends StartupScreens {

    @Test
    public void anEmptyCacheIsFilledBeforeTheHomeFeedShows() throws Exception {
        // The test depends on an empty list here; anything cached by earlier code makes it fail at
        // the start instead of later.
        assertEquals(0, SPUtils.getDataList(app, Constants.HAVE_GAME_CONFIG, Object.class).size());
        SPUtils.getInstance().put(SplashActivity.PRIVACY_CURRENT_VERSION, 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity choose = follow(splash);
        assertEquals(ChooseGameActivity.class, choose.getClass());
        await(() -> shows(choose, "星穹彼岸"));
        View row = find(choose.getWindow().getDecorView(), "星穹彼岸");
        // Walks up from the label to the view whose parent is the RecyclerView, the list item
        // itself. If no ancestor is a RecyclerView, the cast fails once getParent stops returning
        // a View.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        MainActivity main = follow(choose);
        // This text can only appear if the pick was handed on to the main screen's feed.
        awaitShown(main.getWindow().getDecorView(), "这是星穹彼岸官方资讯的");
    }
}
