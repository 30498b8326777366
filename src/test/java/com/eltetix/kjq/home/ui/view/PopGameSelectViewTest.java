/*
 * Shows the game-select popup in a plain activity and drives it by clicks. start(3, picked::add)
 * marks game 3 in the first slot. Tapping the second slot's item sends 2 to the callback and moves
 * the highlight colour to that slot without dismissing. Tapping the root view runs dismissAction.
 */
package com.eltetix.kjq.home.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J04.2: the game-select popup highlights the current game, hands the tapped game on and closes
 * through its dismiss action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PopGameSelectViewTest {

    @Test
    public void pickingTheOtherGameMovesTheHighlightAndReportsItsId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopGameSelectView popup = new PopGameSelectView(activity);
        activity.setContentView(popup);
        List<Integer> picked = new ArrayList<>();
        // A one-element array lets the lambda record the dismissal, since a captured local must be
        // effectively final.
        boolean[] dismissed = {false};
        popup.dismissAction = () -> dismissed[0] = true;

        // The callback collects every reported id, so the later check also proves exactly one
        // report per tap.
        popup.start(3, picked::add);
        TextView three = popup.findViewById(R.id.tv_game_1);
        TextView two = popup.findViewById(R.id.tv_game_2);
        assertEquals(Color.parseColor("#00CCBD"), three.getCurrentTextColor());
        assertEquals(Color.parseColor("#464646"), two.getCurrentTextColor());

        // Clicks the item container, not its text view.
        popup.findViewById(R.id.item_game_2).performClick();
        assertEquals(List.of(2), picked);
        assertEquals(Color.parseColor("#00CCBD"), two.getCurrentTextColor());
        assertEquals(Color.parseColor("#464646"), three.getCurrentTextColor());
        // Picking a game does not close the popup; only the root tap below does.
        assertFalse(dismissed[0]);

        popup.findViewById(R.id.root).performClick();
        assertTrue(dismissed[0]);
    }
}
