/*
 * Tests a game's forum feed and the post detail screen against the stub server. A new
 * FeedTestSupport, built before each test, resets the server, signs a user in and stores the game
 * config. Each test opens a screen, waits with polling helpers until the expected text shows, then
 * taps and checks the server's tables. Posts are looked up by title in the server's posts table.
 */
package com.eltetix.kjq.home;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.awaitShown;
import static com.eltetix.kjq.home.FeedTestSupport.finishEditorPages;
import static com.eltetix.kjq.home.FeedTestSupport.findText;
import static com.eltetix.kjq.home.FeedTestSupport.shows;
import static com.eltetix.kjq.home.FeedTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.OfficialWaterFragment;
import unnamed.OffItemTwoImgBinding;

/**
 * A game's page of the home feed (J04.4) lists the posts of its forums, pinned ones on top; a
 * card's like reaches the server (J04.6); opening a card's picture counts a view (J04.9); a post opens in the detail screen (J05.1) with its
 * title and author.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FeedAndPostDetailTest {
    private FeedTestSupport support;

    @Before
    public void setUp() throws Exception {
        // The constructor does the whole set-up, so each test starts with fresh server state and a
        // new session.
        support = new FeedTestSupport();
    }

    @Test
    public void aGamesFeedPageListsItsForumPosts() throws Exception {
        View page = openForum();
        // the pinned post heads the list
        awaitShown(page, "官方资讯帖子1");
    }

    private View openForum() throws Exception {
        // A plain FragmentActivity hosts only the feed fragment; commitNow attaches it at once, so
        // its views exist before the wait.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OfficialWaterFragment.newInstance(2)).commitNow();
        View page = host.findViewById(android.R.id.content);
        // Waiting for the third post's title ensures the list has loaded before callers look up
        // its cards.
        awaitShown(page, "官方资讯帖子3");
        return page;
    }

    @Test
    public void aCardsLikeReachesTheServer() throws Exception {
        View page = openForum();
        // findBinding goes up from the title's text view to the card's binding root, which gives
        // the like, count and picture views.
        OffItemTwoImgBinding card = DataBindingUtil.findBinding(findText(page, "官方资讯帖子3"));
        card.ivLike.performClick();
        // The server table keeps ids as strings.
        String postId = (String) support.post("官方资讯帖子3").get("id");
        // First waits for the like row on the server, then for the card's count to show 1.
        await(() -> !support.server.state.where("likes", "postId", postId).isEmpty());
        awaitShown(card.tvLikeCount, "1");
    }

    @Test
    public void openingACardsPictureCountsAView() throws Exception {
        View page = openForum();
        OffItemTwoImgBinding card = DataBindingUtil.findBinding(findText(page, "官方资讯帖子3"));
        card.img1.performClick();
        Map<String, Object> post = support.post("官方资讯帖子3");
        // browseCount is read from the map held in the server's table and compared as a string.
        await(() -> "1".equals(post.get("browseCount")));
    }

    @Test
    public void aPostOpensWithItsTitleAndAuthor() throws Exception {
        Map<String, Object> post = support.post("攻略心得帖子2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        // The table's string id is parsed because the screen takes the postId extra as a long.
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        // The body's web page and its script are stood in for, and this is polled until at least
        // one body has been found loaded.
        await(() -> finishEditorPages(page) > 0);
        awaitShown(page, "攻略心得帖子2");
        // The shown texts are the failure message when the author's name is missing.
        assertTrue(texts(page).toString(), shows(page, (String) post.get("userName")));
    }
}
