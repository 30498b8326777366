/*
 * Creates a post authored by support.user on the stub server, opens its detail screen, and presses
 * the sheet's top action. The test passes once the returned post record shows a userTopPriority of
 * 1. It reads that map directly, so it relies on the map being the same record that the server's
 * routes update.
 */
package com.eltetix.kjq.home.ui.activity;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.clickText;
import static com.eltetix.kjq.home.FeedTestSupport.finishEditorPages;
import static com.eltetix.kjq.home.FeedTestSupport.shows;

import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

import stubserver.PostRoutes;

/** The author's actions on a post (J05.5) through the actions sheet: put it on top of the profile. */
@RunWith(RobolectricTestRunner.class)
// the Weibo SDK of the sheet loads a native library; instrumented, its loading is a no-op
@Config(application = BaseApplication.class, instrumentedPackages = "com.weibo.ssosdk")
public class PostOwnerActionsTest {
    @Test
    public void theAuthorPutsThePostOnTop() throws Exception {
        FeedTestSupport support = new FeedTestSupport();
        // The post is authored by support.user rather than another stub user, so the sheet is
        // expected to offer the author's actions such as 置顶; the last argument is the game, 2.
        Map<String, Object> post = PostRoutes.addPost(support.server.state, support.user, "我的攻略", "<p>心得</p>", 2);
        // addPost as called here takes no forum, so the returned record gets its gameForumId set
        // by hand.
        post.put("gameForumId", 23);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The more button is pressed only after finishEditorPages reports at least one page, so
        // the sheet is opened for a post whose content has rendered.
        await(() -> finishEditorPages(screen) > 0);
        activity.findViewById(R.id.iv_more).performClick();
        // The dialog may not exist right after the click, which is why the null check sits inside
        // the polled condition.
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶");
        // Integer.valueOf(1).equals tolerates the field being absent while polling, and would not
        // match a Long 1.
        await(() -> Integer.valueOf(1).equals(post.get("userTopPriority")));
    }
}
