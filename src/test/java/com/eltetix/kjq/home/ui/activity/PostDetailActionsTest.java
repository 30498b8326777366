/*
 * Opens PostDetailActivity on a seeded post against the stub server and checks two behaviours:
 * that tapping like, collect and the author's follow button reaches the server, and that a post
 * entered in a vote activity shows a vote count. Each test builds its own FeedTestSupport, opens
 * the detail with the post's id, and waits for finishEditorPages to count a loaded page before
 * acting. Outcomes are read back from the server's post record and tables, or from the view.
 */
package com.eltetix.kjq.home.ui.activity;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.finishEditorPages;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.PostRoutes;
import unnamed.ActivityPostDetailBinding;

/** Like, collect and follow on a post's detail screen (J05.4) reach the server; a post in a vote shows its vote bar (J05.6). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PostDetailActionsTest {
    @Test
    public void likeCollectAndFollowTheAuthor() throws Exception {
        FeedTestSupport support = new FeedTestSupport();
        Map<String, Object> post = support.post("综合讨论帖子2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        await(() -> finishEditorPages(page) > 0);
        // The content view's first child carries the ActivityPostDetailBinding, reached through
        // DataBindingUtil to get the action views.
        ActivityPostDetailBinding binding = DataBindingUtil.findBinding(((ViewGroup) page).getChildAt(0));

        binding.likeClick.performClick();
        // Waits until the server's record for the post holds likeCount 1.
        await(() -> Integer.valueOf(1).equals(post.get("likeCount")));
        binding.collectClick.performClick();
        // Collecting is checked the same way, on collectionCount.
        await(() -> Integer.valueOf(1).equals(post.get("collectionCount")));
        binding.tvAttention.performClick();
        // The follow is found in the follows table by the post author's id.
        await(() -> !support.server.state.where("follows", "followUserId", post.get("postUserId")).isEmpty());
    }

    /** A post taking part in a vote shows the vote bar with the votes cast so far (J05.6). */
    @Test
    public void aPostInAVoteShowsTheVoteBar() throws Exception {
        FeedTestSupport support = new FeedTestSupport();
        Map<String, Object> post = support.post("综合讨论帖子2");
        // Added before the detail opens, so the first load of the post includes the vote activity.
        PostRoutes.addVoteActivity(support.server.state, (String) post.get("id"), "创作大赛", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        await(() -> finishEditorPages(activity.findViewById(android.R.id.content)) > 0);
        // The count view is awaited first, since it is looked up only after the vote bar has
        // appeared.
        await(() -> activity.findViewById(R.id.count) != null);
        // No votes are seeded, so the bar reads 0.
        assertEquals("0", ((TextView) activity.findViewById(R.id.count)).getText().toString());
    }
}
