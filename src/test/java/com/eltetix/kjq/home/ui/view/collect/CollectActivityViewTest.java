/*
 * Tests the vote panel of a collection activity. setUp builds the panel in a plain activity, grabs
 * its binding and records every count passed to the vote action. Each test starts the panel with
 * an entity built by entity(). The tests then press the plus and minus buttons or type a count,
 * and check the shown count and what reached the vote action.
 */
package com.eltetix.kjq.home.ui.view.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.databinding.CollectActivityMainBinding;
import com.eltetix.librarycommon.entity.CollectActivityEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J05.6: the vote panel of a collection activity keeps the chosen count between 1 and the votes
 * left, and votes with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CollectActivityViewTest {
    private CollectActivityView panel;
    private CollectActivityMainBinding views;
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<Integer> votes = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        panel = new CollectActivityView(activity);
        activity.setContentView(panel);
        views = panel.getInflate();
        // The vote action is a Kotlin function, hence the Unit.INSTANCE return.
        panel.setVoteAction(num -> {
            votes.add(num);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Builds an entity with the given votes left, with ticket set and an empty picture URL.
     */
    private static CollectActivityEntity entity(int restVotes) {
        CollectActivityEntity entity = new CollectActivityEntity();
        entity.setRestVoteNum(restVotes);
        entity.setTicket(true);
        entity.setPicUrl("");
        return entity;
    }

    @Test
    public void thePlusButtonStopsAtTheVotesLeftAndTheVoteCarriesTheCount() {
        panel.start(entity(3));
        assertEquals("1", views.voteCountText.getText().toString());
        assertEquals(View.VISIBLE, views.voteNoPic.getVisibility());

        // Trace from 1: up gives 2, up gives 3, up stays at 3 because 3 votes are left, down gives
        // 2, and up gives 3 again.
        views.voteCountUp.performClick();
        views.voteCountUp.performClick();
        views.voteCountUp.performClick();
        views.voteCountDown.performClick();
        views.voteCountUp.performClick();
        assertEquals("3", views.voteCountText.getText().toString());

        views.voteButton.performClick();
        // Idling the main looper lets any posted work reach the vote action before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(3), votes);
    }

    @Test
    public void aTypedCountAboveTheVotesLeftIsCutToThemAndZeroVotesLeftDisablesVoting() {
        panel.start(entity(5));
        views.voteCountArea.performClick();
        // The count editor shows only after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, views.voteCountEdit.getVisibility());
        // Typing 12 with 5 votes left must be cut down to 5, and confirming hides the editor
        // again.
        views.voteCountEdit.setText("12");
        views.voteInputConfirm.performClick();
        assertEquals("5", views.voteCountText.getText().toString());
        assertEquals(View.GONE, views.voteCountEdit.getVisibility());

        // Starting the panel again with 0 votes left shows a count of 0, not the minimum of 1.
        panel.start(entity(0));
        assertEquals("0", views.voteCountText.getText().toString());
        assertFalse(views.voteButton.isEnabled());
        // performClick calls a click listener even on a disabled view, so the empty list shows
        // that the panel itself refuses to vote.
        views.voteButton.performClick();
        assertTrue(votes.isEmpty());
    }
}
