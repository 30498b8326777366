/*
 * Builds ChooseGameActivity and waits for the game list from the stub server, then checks that
 * both games are shown and that two configs were cached under HAVE_GAME_CONFIG. It climbs from the
 * matched text up to the list row so the click reaches the row itself, then checks that the pick
 * starts MainActivity with the forced game id and finishes the chooser. await, shows, find and app
 * come from StartupScreens.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.StartupScreens;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** First-run game choice (J03.3): the server's games are listed and cached; a pick opens the main screen on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChooseGameActivityTest extends StartupScreens {

    @Test
    public void pickedGameOpensTheMainScreen() throws Exception {
        ChooseGameActivity activity = Robolectric.buildActivity(ChooseGameActivity.class).setup().get();
        await(() -> shows(activity, "潮汐回响"));
        assertTrue(shows(activity, "星穹彼岸"));
        assertEquals(2, SPUtils.getDataList(app, Constants.HAVE_GAME_CONFIG, GameConfigResponse.class).size());

        View row = find(activity.getWindow().getDecorView(), "潮汐回响");
        // find returns the view holding the name; the loop walks up to the RecyclerView's direct
        // child, the row view that is clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // 3 is the id the server data gives this game; -1 marks a missing extra.
        assertEquals(3, next.getIntExtra("BUNDLE_FORCE_GAME_ID", -1));
        assertTrue(activity.isFinishing());
    }
}
