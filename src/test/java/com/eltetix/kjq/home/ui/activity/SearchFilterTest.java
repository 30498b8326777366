/*
 * Drives global search against a stub server holding two posts that both match 深渊: an older one
 * given five likes and a newer one. The test follows the relative order of their titles in the
 * shown texts. The helpers come from SearchMainActivityTest: startApp prepares the app and the
 * server, await idles the main looper until a condition holds, and texts collects the texts of
 * shown TextViews. The result fragment is found in the activity's fragment manager, and the post
 * tab by the tag f0 in the result fragment's child manager.
 */
package com.eltetix.kjq.home.ui.activity;

import static com.eltetix.kjq.home.ui.activity.SearchMainActivityTest.await;
import static com.eltetix.kjq.home.ui.activity.SearchMainActivityTest.startApp;
import static com.eltetix.kjq.home.ui.activity.SearchMainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.home.ui.fragment.SearchResultFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.PostRoutes;
import stubserver.State;
import stubserver.StubServer;
import unnamed.SearchPostBaseFragment;

/**
 * Global search's filters (J07.1): the result page's filter button opens the post tab's panel; a
 * sort picked there is sent with the next search, and the list shows the posts in that order; the
 * panel's reset goes back to the default sort.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchFilterTest {

    /**
     * Asserting presence first gives a failure message that lists every shown text; without it, a
     * missing title would give -1 and silently compare as first.
     */
    private static int indexOf(List<String> shown, String text) {
        assertTrue(shown.toString(), shown.contains(text));
        return shown.indexOf(text);
    }

    @Test
    public void aSortPickedInTheFilterPanelReordersTheResults() throws Exception {
        StubServer server = startApp();
        State.User author = server.state.userForMobile("13800000078");
        // The five likes make the two sorts disagree: newest-first puts 深渊新帖 ahead, while
        // most-liked puts 深渊旧帖 ahead.
        PostRoutes.addPost(server.state, author, "深渊旧帖", "<p>点赞多</p>", 2).put("likeCount", 5);
        PostRoutes.addPost(server.state, author, "深渊新帖", "<p>刚发布</p>", 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMainActivity.class).putExtra("gameId", 2);
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().visible().get();
        activity.binding.etSearch.setText("深渊");
        // Calling onEditorAction with IME_ACTION_SEARCH imitates the keyboard's search key, which
        // is what starts the search here.
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View page = activity.findViewById(android.R.id.content);
        await(() -> texts(page).contains("深渊旧帖"));
        // by default the newest comes first
        assertTrue(indexOf(texts(page), "深渊新帖") < indexOf(texts(page), "深渊旧帖"));

        // Keeps the last SearchResultFragment in the manager's list; with none attached, results
        // stays null.
        SearchResultFragment results = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchResultFragment) {
                results = (SearchResultFragment) f;
            }
        }
        results.binding.filterButton.performClick();
        // idleFor advances the main looper's clock by 400 ms, so delayed work posted by the filter
        // click runs before the panel is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        SearchPostBaseFragment tab = (SearchPostBaseFragment) results.getChildFragmentManager().findFragmentByTag("f0");
        assertEquals(View.VISIBLE, tab.binding.filterPanel.getVisibility());

        // Child 1 of the sort list is the second option; the label check pins it to 最多点赞 before it
        // is clicked.
        View mostLiked = tab.binding.sortList.getChildAt(1);
        assertEquals(List.of("最多点赞"), texts(mostLiked));
        mostLiked.performClick();
        // indexOf asserts inside the polled condition, so if either title is missing from the
        // screen while the list reloads, the test fails at once instead of waiting.
        await(() -> indexOf(texts(page), "深渊旧帖") < indexOf(texts(page), "深渊新帖"));
        // searchSort is 2 for most liked and, after the reset below, 1 for the default
        // newest-first sort.
        assertEquals(2, results.searchSort);
        assertTrue(mostLiked.isSelected());

        // reset: back to the default sort, newest first
        tab.binding.filterReset.performClick();
        await(() -> indexOf(texts(page), "深渊新帖") < indexOf(texts(page), "深渊旧帖"));
        assertEquals(1, results.searchSort);
        // The reset also moves the selection back to child 0, the first option.
        assertTrue(tab.binding.sortList.getChildAt(0).isSelected());
    }
}
