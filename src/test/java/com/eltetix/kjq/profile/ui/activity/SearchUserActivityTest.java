package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.home.ui.activity.SearchMainActivityTest.await;
import static com.eltetix.kjq.home.ui.activity.SearchMainActivityTest.startApp;
import static com.eltetix.kjq.home.ui.activity.SearchMainActivityTest.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import com.eltetix.basiclib.base.BaseApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.PostRoutes;
import stubserver.State;
import stubserver.StubServer;

/**
 * Search inside one user's posts (J07.2): the word typed on that user's search screen lists only
 * that user's posts that the server finds for it, and they stay shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchUserActivityTest {

    @Test
    public void typedWordListsOnlyThatUsersMatchingPosts() throws Exception {
        StubServer server = startApp();
        State.User author = server.state.userForMobile("13800000072");
        State.User other = server.state.userForMobile("13800000073");
        PostRoutes.addPost(server.state, author, "深渊配队心得", "<p>配队</p>", 2);
        PostRoutes.addPost(server.state, author, "日常截图", "<p>截图</p>", 2);
        PostRoutes.addPost(server.state, other, "深渊别人的帖子", "<p>别人</p>", 2);

        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a user who taps and types
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchUserActivity.class)
                .putExtra(SearchUserActivity.SEARCH_USER_UID, author.userId);
        SearchUserActivity activity = Robolectric.buildActivity(SearchUserActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the box takes the focus it asks for at the start
        activity.binding.searchInput.setText("深渊");
        activity.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View page = activity.findViewById(android.R.id.content);
        await(() -> texts(page).contains("深渊配队心得"));
        // the results stay: the box does not take the focus back and show the pre-search page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts(page).contains("深渊配队心得"));
        assertFalse(texts(page).contains("日常截图"));
        assertFalse(texts(page).contains("深渊别人的帖子"));
    }
}
