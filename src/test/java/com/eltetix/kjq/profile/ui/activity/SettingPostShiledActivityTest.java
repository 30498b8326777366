/*
 * Writes block and black rows straight into the server state's tables, then opens the two
 * block-settings screens and polls until the seeded title, the author's name, the block's
 * formatted time and the blacked user's name appear.
 */
package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.profile.ProfileScreens.await;
import static com.eltetix.kjq.profile.ProfileScreens.shows;
import static org.junit.Assert.assertTrue;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.profile.ProfileScreens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.PostRoutes;
import stubserver.State;

/**
 * Block settings (J08.8): the posts the user blocked are listed on SettingPostShiledActivity with
 * their title, author and time, and the users they blacked on SettingBlackShiledActivity, as the server
 * stand-in keeps the block and black records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingPostShiledActivityTest {

    /**
     * Builds a row with a fresh id from nextId and the current time as createTime, then reads
     * fields as key-value pairs, stores the row in the named table under its id and returns it.
     * For example ("userId", "7", "toUserId", "9") adds two entries besides id and createTime. An
     * odd count of fields throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, Object> record(String table, String... fields) {
        Map<String, Object> r = new HashMap<>();
        r.put("id", ProfileScreens.server.state.nextId());
        r.put("createTime", System.currentTimeMillis());
        for (int i = 0; i < fields.length; i += 2) {
            r.put(fields[i], fields[i + 1]);
        }
        ProfileScreens.server.state.table(table).put((String) r.get("id"), r);
        return r;
    }

    @Test
    public void blockedPostsAndBlackedUsersAreListed() throws Exception {
        State.User user = ProfileScreens.signIn("13800000083");
        State.User author = ProfileScreens.server.state.userForMobile("13800000084");
        State.User troll = ProfileScreens.server.state.userForMobile("13800000085");
        Map<String, Object> post = PostRoutes.addPost(ProfileScreens.server.state, author, "不想再看到的帖子", "<p>内容</p>", 1);
        // Links the signed-in user to both the author's post and the author; the returned row is
        // kept so its createTime can be formatted below.
        Map<String, Object> block = record("blocks", "userId", user.userId, "blockPostId", (String) post.get("id"), "blockUserId", author.userId);
        // The black row points from the signed-in user to a third user, who must appear only on
        // the second screen's check.
        record("blacks", "userId", user.userId, "toUserId", troll.userId);

        SettingPostShiledActivity posts = ProfileScreens.open(SettingPostShiledActivity.class);
        await(() -> shows(posts, "不想再看到的帖子") && shows(posts, author.userName));
        // the block's time as the other lists show times
        assertTrue(shows(posts, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date((Long) block.get("createTime")))));

        // The second screen reads the blacks table filled above, with no further setup.
        SettingBlackShiledActivity blacks = ProfileScreens.open(SettingBlackShiledActivity.class);
        await(() -> shows(blacks, troll.userName));
    }
}
