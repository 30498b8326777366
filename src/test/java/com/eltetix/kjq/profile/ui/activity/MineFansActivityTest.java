/*
 * Checks, under Robolectric, that the fans and following screens list users from the server's
 * follows table, and that another user's hidden fans list shows the privacy string instead. Each
 * test signs in through ProfileScreens and seeds follows or privacy rows directly into
 * ProfileScreens.server.state. It then opens the screen and polls with await until the expected
 * text is shown.
 */
package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.profile.ProfileScreens.await;
import static com.eltetix.kjq.profile.ProfileScreens.shows;

import android.content.Intent;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.profile.ProfileScreens;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.State;

/**
 * Fans and following lists (J08.4): MineFansActivity lists who follows the user and
 * MineFollowActivity whom the user follows, from the server stand-in's follow records; another
 * user's list that they hid shows the privacy notice instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MineFansActivityTest {

    /**
     * Stores a row meaning that user follows other. The row is keyed by a fresh id from nextId, so
     * repeated calls add rows instead of overwriting one.
     */
    private static void follow(State.User user, State.User other) {
        Map<String, Object> f = new HashMap<>();
        f.put("id", ProfileScreens.server.state.nextId());
        f.put("userId", user.userId);
        f.put("followUserId", other.userId);
        f.put("createTime", System.currentTimeMillis());
        ProfileScreens.server.state.table("follows").put((String) f.get("id"), f);
    }

    @Test
    public void fansAndFollowingAreListed() throws Exception {
        State.User user = ProfileScreens.signIn("13800000086");
        State.User fan = ProfileScreens.server.state.userForMobile("13800000087");
        State.User idol = ProfileScreens.server.state.userForMobile("13800000088");
        // The fan follows the signed-in user and the user follows idol, so each screen has one
        // known name to wait for.
        follow(fan, user);
        follow(user, idol);

        // The fans screen is opened with no userId extra, and the test expects it to list the
        // signed-in user's own fans.
        MineFansActivity fans = ProfileScreens.open(MineFansActivity.class);
        await(() -> shows(fans, fan.userName));
        // the mine page opens the following list with the user's id
        MineFollowActivity following = ProfileScreens.open(MineFollowActivity.class, new Intent().putExtra("userId", user.userId));
        await(() -> shows(following, idol.userName));
    }

    @Test
    public void hiddenListShowsPrivacyNotice() throws Exception {
        ProfileScreens.signIn("13800000086");
        State.User other = ProfileScreens.server.state.userForMobile("13800000089");
        Map<String, Object> privacy = new HashMap<>();
        privacy.put("hiddenFans", 1);
        // The privacy row is keyed by the other user's id, and hiddenFans 1 marks that user's fans
        // list as hidden.
        ProfileScreens.server.state.table("privacy").put(other.userId, privacy);

        MineFansActivity fans = ProfileScreens.open(MineFansActivity.class, new Intent().putExtra("userId", other.userId));
        // The notice is read from the same string resource the app uses, so the check follows that
        // resource's wording.
        String notice = fans.getString(com.eltetix.kjq.R.string.str_privacy_protect);
        await(() -> shows(fans, notice));
    }
}
