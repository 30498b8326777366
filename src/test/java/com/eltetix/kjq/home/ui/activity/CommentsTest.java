/*
 * Checks how comments and replies are shown and acted on, on a post's detail and on a comment's
 * reply list, against the stub server of FeedTestSupport. setUp seeds one comment by another user
 * and one reply to it by the signed-in user straight into the server's comments and replies
 * tables, both built by record. Most tests open PostDetailActivity through openPost, which waits
 * for the editor pages before returning. They act through views, the tap helper of
 * CreateCommentTest or a row's binding, then wait on the server's tables or on the views for the
 * outcome; theAuthorPinsAComment builds its own post with PostRoutes instead of the seeded one.
 */
package com.eltetix.kjq.home.ui.activity;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.awaitShown;
import static com.eltetix.kjq.home.FeedTestSupport.clickText;
import static com.eltetix.kjq.home.FeedTestSupport.findText;
import static com.eltetix.kjq.home.FeedTestSupport.finishEditorPages;
import static com.eltetix.kjq.home.FeedTestSupport.shows;
import static com.eltetix.kjq.home.ui.activity.CreateCommentTest.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.kjq.webeditor.RichEditorComment;


import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PostRoutes;
import stubserver.State;
import unnamed.EmojiListAdapter;
import unnamed.CommentReplyBindingBase;

/**
 * A post's comments (J05.2) show under its detail, each with its "more" control (pin, report,
 * delete), where the post's author can pin one; a comment's reply list (J05.3) shows the comment with its replies.
 */
@RunWith(RobolectricTestRunner.class)
// the Weibo SDK of the comment's actions sheet loads a native library; instrumented, its loading is a no-op
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1600dp", instrumentedPackages = "com.weibo.ssosdk")
public class CommentsTest {
    /**
     * Fresh for each test from setUp; holds the stub server and the signed-in user.
     */
    private FeedTestSupport support;
    /**
     * The seeded post; record copies its id into every record it builds, so setUp must set it
     * before calling record.
     */
    private Map<String, Object> post;
    /**
     * The comment setUp seeds; the delete test waits for its key to leave the comments table, and
     * the reply list opens on its id.
     */
    private Map<String, Object> comment;

    @Before
    public void setUp() throws Exception {
        support = new FeedTestSupport();
        post = support.post("攻略心得帖子1");
        // Another user, so the seeded comment is not the signed-in user's own.
        State.User other = support.server.state.userForMobile("13800000046");
        comment = record("commentId", other, "commentContent", "写得真好", 1);
        // Keyed by the id string, the same key the delete test looks for later.
        support.server.state.table("comments").put((String) comment.get("commentId"), comment);
        // The reply is the signed-in user's, answering the other user's comment.
        Map<String, Object> reply = record("replyId", support.user, "replyContent", "谢谢支持", 1);
        reply.put("postCommentId", comment.get("commentId"));
        // Holds zero as the answered reply's id; a reply to a reply is found in CreateCommentTest
        // by this field holding that reply's id instead.
        reply.put("postCommentReplayId", "0");
        reply.put("toUserId", other.userId);
        reply.put("toUserName", other.userName);
        support.server.state.table("replies").put((String) reply.get("replyId"), reply);
    }

    /** A comment or reply as the server keeps one, by a user, with one text piece. */
    private Map<String, Object> record(String idField, State.User by, String contentField, String text, int floor) {
        Map<String, Object> r = new HashMap<>();
        // The id from nextId is cast to String where it is read back, so the tables are keyed by
        // strings.
        r.put(idField, support.server.state.nextId());
        r.put("postId", post.get("id"));
        r.put("userId", by.userId);
        r.put("userName", by.userName);
        Map<String, Object> piece = new HashMap<>();
        piece.put("contentType", 1);
        piece.put("content", text);
        // Content is a list of pieces; a single piece of contentType 1 carrying the text is the
        // only kind built here.
        r.put(contentField, Collections.singletonList(piece));
        // Both time fields go on every record, comment or reply, so one builder serves both
        // tables.
        r.put("commentTime", "2026-12-16 10:00");
        r.put("replyTime", "2026-12-16 10:05");
        r.put("likeCount", 0);
        // setUp passes 1 for both the comment and the reply.
        r.put("floor", floor);
        return r;
    }

    @Test
    public void thePostsCommentsAreListed() throws Exception {
        PostDetailActivity activity = openPost(post);
        View page = activity.findViewById(android.R.id.content);
        awaitShown(page, "写得真好");
        // The reply text is awaited on the detail too, since a comment's replies show under it
        // there.
        awaitShown(page, "谢谢支持");
        // its one reply shows in full: no link to the whole reply list
        assertFalse(shows(page, "查看全部"));
    }

    /** The post's publisher reaches pin, report and delete through a comment's "more" control. */
    @Test
    public void thePublisherDeletesACommentFromItsMoreControl() throws Exception {
        // Set before openPost so the detail loads with the signed-in user as the post's publisher.
        post.put("postUserId", support.user.userId);
        PostDetailActivity activity = openPost(post);
        View page = activity.findViewById(android.R.id.content);
        awaitShown(page, "写得真好");
        View row = findText(page, "写得真好");
        // Climbs from the text view to the nearest ancestor that contains a more icon, taken as
        // the comment's row.
        while (row.findViewById(R.id.more) == null) {
            row = (View) row.getParent();
        }
        // the user taps the row's more icon, where its control lies
        View icon = row.findViewById(R.id.more);
        // The icon must be visible and laid out with a width, so the click below goes where a user
        // would touch.
        assertTrue(icon.isShown() && icon.getWidth() > 0);
        ((View) icon.getParent()).performClick();
        // The actions sheet opens as a dialog, read through ShadowDialog.
        await(() -> ShadowDialog.getLatestDialog() != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The pin entry is awaited first, and report and delete are checked once it shows.
        awaitShown(sheet, "置顶评论");
        assertTrue(shows(sheet, "举报") && shows(sheet, "删除"));
        clickText(sheet, "删除");
        // Delete asks for confirmation in a second dialog, so the latest dialog is now the one
        // holding confirm.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Success is the server dropping the comment's key from its table.
        await(() -> !support.server.state.table("comments").containsKey(comment.get("commentId")));
    }

    /** J05.2: an emoji tapped in the comment editor's keyboard, once its picture is downloaded, goes into the sent comment. */
    @Test
    @SuppressWarnings("unchecked")
    public void aTappedEmojiGoesIntoTheSentComment() throws Exception {
        PostDetailActivity activity = openPost(post);
        View page = activity.findViewById(android.R.id.content);
        // Opens the comment editor under the detail.
        activity.findViewById(R.id.btn_edit).performClick();
        RichEditorComment editor = FeedTestSupport.find(page, RichEditorComment.class);
        // the editor's page has loaded
        shadowOf(editor).getWebViewClient().onPageFinished(editor, shadowOf(editor).getLastLoadedUrl());
        // the big editor, its emoji keyboard open, still shows its buttons and keys
        tap(page.findViewById(R.id.iv_big_editor));
        // Each goes through tap, which fails unless the control is wholly shown.
        tap(page.findViewById(R.id.iv_emoji));
        // A one-slot array lets the lambda keep the grid it finds, since a local it captures must
        // be effectively final.
        RecyclerView[] grid = new RecyclerView[1];
        // Searches under rl_emoji for the RecyclerView fed by EmojiListAdapter and waits until it
        // has at least one item laid out.
        await(() -> (grid[0] = emojiGrid(page.findViewById(R.id.rl_emoji))) != null && grid[0].getChildCount() > 0);
        // a tap does nothing until the emoji's picture is on the device
        await(() -> {
            // Taps the first emoji again on every poll until the editor's last evaluated script is
            // an insertEmoji3 call.
            tap(grid[0].getChildAt(0));
            return String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).startsWith("RE.insertEmoji3(");
        });
        Matcher inserted = Pattern.compile("RE.insertEmoji3\\(false,'file://(.+)','(.+)'\\);").matcher(shadowOf(editor).getLastEvaluatedJavascript());
        // the emoji's downloaded file
        assertTrue(inserted.matches());

        // the page reports the emoji it inserted, and the comment is sent
        Object bridge = shadowOf(editor).getJavascriptInterface("heroweb");
        // The bridge's txtContent is reached by reflection with the same five parameters report
        // uses, here with an empty text argument and 1 as the first int where report passes zeros.
        bridge.getClass().getMethod("txtContent", String.class, String.class, int.class, int.class, int.class).invoke(bridge,
                "<p><img class=\"w-e-emoji-eleImg-small\" alt=\"alt-" + inserted.group(2) + "\" src=\"file://" + inserted.group(1) + "\"></p>", "", 1, 0, 0);
        // Send is tapped only after the reported content has enabled it.
        await(() -> page.findViewById(R.id.dialog_comment_bt).isEnabled());
        tap(page.findViewById(R.id.dialog_comment_bt));
        // The sent comment is found by the signed-in user's id, since setUp's seeded comment
        // belongs to the other user.
        await(() -> !support.server.state.where("comments", "userId", support.user.userId).isEmpty());
        Map<String, Object> sent = support.server.state.where("comments", "userId", support.user.userId).get(0);
        // commentContent is a list of blocks; the first block's children hold the emoji piece.
        Map<String, Object> text = ((List<Map<String, Object>>) sent.get("commentContent")).get(0);
        // the first packet's first emoji
        assertEquals("11", ((List<Map<String, Object>>) text.get("children")).get(0).get("target"));
    }

    /** Opens the post's detail, its editor pages loaded. */
    private static PostDetailActivity openPost(Map<String, Object> post) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        // Returns only once finishEditorPages counts at least one loaded editor page.
        await(() -> finishEditorPages(page) > 0);
        return activity;
    }

    /**
     * Depth-first search for the first RecyclerView whose adapter is an EmojiListAdapter; a view
     * that is not a ViewGroup ends the loop at once and yields null.
     */
    private static RecyclerView emojiGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof EmojiListAdapter) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = emojiGrid(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The post's author pins a comment from its more menu; the comment then shows as pinned. */
    @Test
    public void theAuthorPinsAComment() throws Exception {
        // A new post whose author is the signed-in user, so the pin entry is offered; the comment
        // on it is by another user.
        Map<String, Object> mine = PostRoutes.addPost(support.server.state, support.user, "我的帖子", "<p>正文</p>", 2);
        Map<String, Object> c = PostRoutes.addComment(support.server.state, mine, support.server.state.userForMobile("13800000047"), "置顶这条");
        PostDetailActivity activity = openPost(mine);
        View page = activity.findViewById(android.R.id.content);
        awaitShown(page, "置顶这条");
        CommentReplyBindingBase row = commentRow(page);
        // Runs the row view model's more command directly instead of tapping, which opens the
        // actions sheet awaited below.
        row.getViewModel().moreReplyCommand.execute();
        await(() -> ShadowDialog.getLatestDialog() != null && FeedTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶评论"));
        FeedTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶评论");
        // c is awaited for a stick field equal to TRUE, showing that the pin reached the server.
        await(() -> Boolean.TRUE.equals(c.get("stick")));
        // commentRow is looked up again on each poll instead of reusing row, then its top marker
        // must be visible.
        await(() -> commentRow(page).uiTopView.getVisibility() == View.VISIBLE);
    }

    /**
     * Depth-first search returning the first view, in child order, whose data binding is a
     * CommentReplyBindingBase, or null when none is found.
     */
    private static CommentReplyBindingBase commentRow(View view) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof CommentReplyBindingBase) {
            return (CommentReplyBindingBase) binding;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CommentReplyBindingBase found = commentRow(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCommentsRepliesAreListed() throws Exception {
        // ReplyListActivity is given both the post id and the comment id, each parsed from the
        // stored string ids.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyListActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        intent.putExtra("postCommentId", Long.parseLong((String) comment.get("commentId")));
        ReplyListActivity activity = Robolectric.buildActivity(ReplyListActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        // The comment itself shows on the reply list together with its reply.
        awaitShown(page, "写得真好");
        awaitShown(page, "谢谢支持");
    }
}
