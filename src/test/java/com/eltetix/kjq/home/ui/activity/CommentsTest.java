package com.eltetix.kjq.home.ui.activity;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.awaitShown;
import static com.eltetix.kjq.home.FeedTestSupport.clickText;
import static com.eltetix.kjq.home.FeedTestSupport.findText;
import static com.eltetix.kjq.home.FeedTestSupport.finishEditorPages;
import static com.eltetix.kjq.home.FeedTestSupport.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/**
 * A post's comments (J05.2) show under its detail, each with its "more" control (pin, report,
 * delete); a comment's reply list (J05.3) shows the comment with its replies.
 */
@RunWith(RobolectricTestRunner.class)
// the actions sheet's Weibo SDK loads a native library; instrumented, its loading is a no-op
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1600dp", instrumentedPackages = "com.weibo.ssosdk")
public class CommentsTest {
    private FeedTestSupport support;
    private Map<String, Object> post;
    private Map<String, Object> comment;

    @Before
    public void setUp() throws Exception {
        support = new FeedTestSupport();
        post = support.post("攻略心得帖子1");
        State.User other = support.server.state.userForMobile("13800000046");
        comment = record("commentId", other, "commentContent", "写得真好", 1);
        support.server.state.table("comments").put((String) comment.get("commentId"), comment);
        Map<String, Object> reply = record("replyId", support.user, "replyContent", "谢谢支持", 1);
        reply.put("postCommentId", comment.get("commentId"));
        reply.put("postCommentReplayId", "0");
        reply.put("toUserId", other.userId);
        reply.put("toUserName", other.userName);
        support.server.state.table("replies").put((String) reply.get("replyId"), reply);
    }

    /** A comment or reply as the server keeps one, by a user, with one text piece. */
    private Map<String, Object> record(String idField, State.User by, String contentField, String text, int floor) {
        Map<String, Object> r = new HashMap<>();
        r.put(idField, support.server.state.nextId());
        r.put("postId", post.get("id"));
        r.put("userId", by.userId);
        r.put("userName", by.userName);
        Map<String, Object> piece = new HashMap<>();
        piece.put("contentType", 1);
        piece.put("content", text);
        r.put(contentField, Collections.singletonList(piece));
        r.put("commentTime", "2026-12-16 10:00");
        r.put("replyTime", "2026-12-16 10:05");
        r.put("likeCount", 0);
        r.put("floor", floor);
        return r;
    }

    @Test
    public void thePostsCommentsAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        await(() -> finishEditorPages(page) > 0);
        awaitShown(page, "写得真好");
        awaitShown(page, "谢谢支持");
        // its one reply shows in full: no link to the whole reply list
        assertFalse(shows(page, "查看全部"));
    }

    /** The post's publisher reaches pin, report and delete through a comment's "more" control. */
    @Test
    public void thePublisherDeletesACommentFromItsMoreControl() throws Exception {
        post.put("postUserId", support.user.userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        await(() -> finishEditorPages(page) > 0);
        awaitShown(page, "写得真好");
        View row = findText(page, "写得真好");
        while (row.findViewById(R.id.more) == null) {
            row = (View) row.getParent();
        }
        // the user taps the row's more icon, where its control lies
        View icon = row.findViewById(R.id.more);
        assertTrue(icon.isShown() && icon.getWidth() > 0);
        ((View) icon.getParent()).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        awaitShown(sheet, "置顶评论");
        assertTrue(shows(sheet, "举报") && shows(sheet, "删除"));
        clickText(sheet, "删除");
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(() -> !support.server.state.table("comments").containsKey(comment.get("commentId")));
    }

    @Test
    public void aCommentsRepliesAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyListActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        intent.putExtra("postCommentId", Long.parseLong((String) comment.get("commentId")));
        ReplyListActivity activity = Robolectric.buildActivity(ReplyListActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        awaitShown(page, "写得真好");
        awaitShown(page, "谢谢支持");
    }
}
