/*
 * Robolectric test of the forum list style screen. It waits for the single-image style held on the
 * server to be ticked, taps the double-image row, and then checks the server's userSettings and
 * both tick marks. tick identifies a mark by the drawable resource it was created from.
 */
package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.profile.ProfileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ProfileScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.State;

/**
 * Forum list style (J08.9): HomeDisListSetQActivity ticks the style the server stand-in holds
 * (single-image at first); picking the double-image style stores it there and ticks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeDisListSetQActivityTest {

    /**
     * Returns the resource id the ImageView's drawable was created from, so tick marks are
     * compared by resource rather than by pixels.
     */
    private static int tick(HomeDisListSetQActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void doubleStyleIsStored() throws Exception {
        State.User user = ProfileScreens.signIn("13800000098");
        HomeDisListSetQActivity activity = ProfileScreens.open(HomeDisListSetQActivity.class);
        // Awaited because the style arrives from the server after the screen opens.
        await(() -> tick(activity, R.id.signle_check) == R.drawable.icon_check_circle);
        assertEquals(R.drawable.icon_uncheck_circle, tick(activity, R.id.double_check));

        // the row's tap area lies over the double-image row
        ViewGroup row = (ViewGroup) activity.findViewById(R.id.double_check).getParent();
        // The tap goes to the last child of the check mark's parent, not to the mark itself.
        row.getChildAt(row.getChildCount() - 1).performClick();
        await(() -> tick(activity, R.id.double_check) == R.drawable.icon_check_circle);
        // Double-image is stored as listLayoutStyleType 1 in the user's settings row.
        assertEquals(1, ProfileScreens.server.state.table("userSettings").get(user.userId).get("listLayoutStyleType"));
        assertEquals(R.drawable.icon_uncheck_circle, tick(activity, R.id.signle_check));
    }
}
