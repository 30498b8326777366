/*
 * Robolectric test of the browse history screen against a StubServer from startApp. The reader is
 * signed in by filling UserCenter with a session the server opens, and two posts by another user
 * are seeded as viewed at times 1 and 2. The screen's collected texts are checked for order.
 * BrowseHistoryViewModel is then driven directly to select the older post and delete it, and both
 * the screen and the server's browseHistory rows are checked.
 */
package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.home.ui.activity.SearchMainActivityTest.await;
import static com.eltetix.kjq.home.ui.activity.SearchMainActivityTest.startApp;
import static com.eltetix.kjq.home.ui.activity.SearchMainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.profile.ui.viewmodel.BrowseHistoryViewModel;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.PostRoutes;
import stubserver.State;
import stubserver.StubServer;

/**
 * Browse history (J07.6): the screen lists the posts the signed-in user opened, latest first, and
 * deleting a selected one removes it on the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BrowseHistoryActivityTest {

    /**
     * Writes one browseHistory row keyed by userId:postId, so a second view of the same post by
     * one user replaces the row rather than adding one; time is what the latest-first order is
     * checked against.
     */
    private static void viewed(StubServer server, State.User user, String postId, long time) {
        Map<String, Object> view = new HashMap<>();
        view.put("key", user.userId + ":" + postId);
        view.put("userId", user.userId);
        view.put("postId", postId);
        view.put("time", time);
        server.state.table("browseHistory").put((String) view.get("key"), view);
    }

    @Test
    public void listsTheOpenedPostsAndDeletesTheSelectedOne() throws Exception {
        StubServer server = startApp();
        State.User reader = server.state.userForMobile("13800000074");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(reader.userId);
        bean.setUserName(reader.userName);
        // The token comes from a session the server opens for the reader, so the screen's requests
        // carry a token the server knows for this user.
        bean.setToken(server.state.openSession(reader));
        UserCenter.getInstance().setLoginResponse(bean);
        State.User author = server.state.userForMobile("13800000075");
        String first = (String) PostRoutes.addPost(server.state, author, "先看的帖子", "<p>一</p>", 2).get("id");
        String second = (String) PostRoutes.addPost(server.state, author, "后看的帖子", "<p>二</p>", 2).get("id");
        viewed(server, reader, first, 1L);
        // The second post gets the larger time, 2 against 1, so it must be listed first.
        viewed(server, reader, second, 2L);

        BrowseHistoryActivity activity = Robolectric.buildActivity(BrowseHistoryActivity.class).setup().visible().get();
        BrowseHistoryViewModel viewModel = activity.viewModel;
        View page = activity.findViewById(android.R.id.content);
        await(() -> texts(page).contains("先看的帖子"));
        // Latest first means the post viewed at time 2 appears earlier in the collected texts than
        // the one viewed at time 1.
        assertTrue(texts(page).indexOf("后看的帖子") < texts(page).indexOf("先看的帖子"));

        // manage, tick the older post, delete and confirm
        viewModel.editCommand.execute();
        // With two items listed latest first, index 1 is the post viewed at time 1, the one whose
        // removal is awaited below.
        viewModel.items.get(1).itemClick.execute();
        // Deletion is called on the view model directly rather than through a dialog button.
        viewModel.realDelete();
        await(() -> !texts(page).contains("先看的帖子"));
        assertTrue(texts(page).contains("后看的帖子"));
        // Only the reader's row for the newer post remains on the server.
        assertEquals(1, server.state.where("browseHistory", "userId", reader.userId).size());
    }
}
