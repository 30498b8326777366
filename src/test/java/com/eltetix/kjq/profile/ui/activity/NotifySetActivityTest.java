/*
 * Checks that turning the comment switch off on NotifySetActivity stores comment 0 in the server's
 * pushSwitches row for the user. It also checks that the KJQ_COMMENT_SWITCH push tag is dropped
 * while KJQ_FOLLOW_SWITCH stays.
 */
package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.profile.ProfileScreens.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ProfileScreens;
import com.eltetix.librarycommon.ui.view.SwitchButton;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.State;

/**
 * Notification switches (J08.7): NotifySetActivity shows the server stand-in's switches (all on at
 * first); turning "comments and replies" off stores it there and drops that push tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NotifySetActivityTest {

    /**
     * Builds a fresh list on each call from the PushAgent tag manager's callback. Callers poll it
     * through await, so a callback that arrives after one call is picked up by a later one.
     */
    private static List<String> tags() {
        List<String> tags = new ArrayList<>();
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getTagManager().getTags((ok, list) -> tags.addAll(list));
        return tags;
    }

    @Test
    public void commentSwitchIsStoredAndUntagged() throws Exception {
        State.User user = ProfileScreens.signIn("13800000091");
        NotifySetActivity activity = ProfileScreens.open(NotifySetActivity.class);
        SwitchButton comment = activity.findViewById(R.id.iv_reply_switch);
        // Waits for both the loaded switch state (on) and the registered tag before clicking, so
        // the click toggles a switch that has already been loaded.
        await(() -> comment.isChecked() && tags().contains("KJQ_COMMENT_SWITCH"));

        comment.performClick();
        // The pushSwitches row is keyed by userId, and an off comment switch is stored as the
        // integer 0 under comment.
        await(() -> Integer.valueOf(0).equals(ProfileScreens.server.state.table("pushSwitches").get(user.userId).get("comment")));
        await(() -> !tags().contains("KJQ_COMMENT_SWITCH"));
        assertTrue(tags().contains("KJQ_FOLLOW_SWITCH"));
        assertFalse(comment.isChecked());
    }
}
