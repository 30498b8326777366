/*
 * Writes comments and replies through the real detail and reply-list screens, driving the editor's
 * WebView bridge by hand, and checks what the stub server stores and what the screens then list.
 * Each test builds its own FeedTestSupport, seeds data through State or PostRoutes, opens an
 * activity with the post id, and waits for the editor pages or the seeded text. The static helpers
 * are also used by other tests in the package: report makes the call the editor's page would make
 * on the bridge, write reports content and taps send once it is enabled, and tap sends a down and
 * an up touch to the centre of a wholly shown view.
 */
package com.eltetix.kjq.home.ui.activity;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.awaitShown;
import static com.eltetix.kjq.home.FeedTestSupport.clickText;
import static com.eltetix.kjq.home.FeedTestSupport.finishEditorPages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.kjq.webeditor.RichEditorComment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.PostRoutes;
import stubserver.State;

/**
 * Writing a comment under a post (J05.2) and a reply to a comment or to a reply (J05.3) in the
 * editor of the post detail and the reply list: the text its page reports, with a user picked from
 * the @ list, is sent, stored and listed; the editor's controls are tapped where they are drawn.
 */
@RunWith(RobolectricTestRunner.class)
// the text of the @ list is measured as drawn
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1600dp")
@SuppressWarnings("unchecked")
public class CreateCommentTest {
    @Test
    public void aWrittenCommentIsStoredAndListed() throws Exception {
        FeedTestSupport support = new FeedTestSupport();
        Map<String, Object> post = support.post("攻略心得帖子1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        await(() -> finishEditorPages(page) > 0);

        // A user the signed-in user follows, added to follows before the @ list is opened so it
        // appears there.
        State.User friend = support.server.state.userForMobile("13800000046");
        Map<String, Object> follow = new HashMap<>();
        follow.put("userId", support.user.userId);
        follow.put("followUserId", friend.userId);
        // Keyed by a fresh id from nextId; the record pairs follower and followed.
        support.server.state.table("follows").put(support.server.state.nextId(), follow);

        // Opens the comment editor.
        activity.findViewById(R.id.btn_edit).performClick();
        RichEditorComment editor = FeedTestSupport.find(page, RichEditorComment.class);
        // the editor's page has loaded
        shadowOf(editor).getWebViewClient().onPageFinished(editor, shadowOf(editor).getLastLoadedUrl());
        // @ opens the list of the users one follows, where the one tapped is put in the comment
        tap(page.findViewById(R.id.at_image));
        // The shadow WebView runs no script, so after @ inserts its text the test itself reports
        // the matching content back.
        await(() -> "RE.insertText('@');".equals(shadowOf(editor).getLastEvaluatedJavascript()));
        report(editor, "<p>@</p>", "@");
        View users = page.findViewById(R.id.comment_at);
        awaitShown(users, friend.userName);
        // Idles the main looper so the entry is laid out before its text layout is measured.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = FeedTestSupport.findText(users, friend.userName);
        // the entry leaves its name the height of its line
        assertTrue(name.getLayout().getHeight() <= name.getHeight() - name.getTotalPaddingTop() - name.getTotalPaddingBottom());
        // Tapped where it is drawn, so the pick goes through the list's own touch handling.
        tap(name);
        await(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).startsWith("RE.insertAt("));
        // Reports the content as it stands after the pick: a span carrying the friend's id and
        // name, then the typed text.
        write(page, "<p><span data-k-user-id=\"" + friend.userId + "\">@" + friend.userName + "</span>第一条评论</p>", "第一条评论");

        await(() -> !support.server.state.where("comments", "postId", post.get("id")).isEmpty());
        Map<String, Object> stored = support.server.state.where("comments", "postId", post.get("id")).get(0);
        // The first block's children: the mention piece, then the text piece.
        List<Map<String, Object>> pieces = (List<Map<String, Object>>) ((List<Map<String, Object>>) stored.get("commentContent")).get(0).get("children");
        // The mention is stored with the friend's id as its target.
        assertEquals(friend.userId, pieces.get(0).get("target"));
        assertEquals("第一条评论", pieces.get(1).get("content"));
        // The new comment then shows on the detail.
        awaitShown(page, "第一条评论");
    }

    @Test
    public void aReplyToACommentIsStoredAndShownUnderIt() throws Exception {
        FeedTestSupport support = new FeedTestSupport();
        Map<String, Object> post = support.post("攻略心得帖子1");
        State.User other = support.server.state.userForMobile("13800000046");
        // Seeded on the server before the detail opens, so the first load lists it.
        Map<String, Object> comment = PostRoutes.addComment(support.server.state, post, other, "写得真好");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        await(() -> finishEditorPages(page) > 0);
        awaitShown(page, "写得真好");

        // Tapping the comment's text opens the editor as a reply to that comment.
        clickText(page, "写得真好");
        write(page, "谢谢");

        await(() -> !support.server.state.where("replies", "postCommentId", comment.get("commentId")).isEmpty());
        // The reply is addressed to the comment's author.
        assertEquals(other.userId, support.server.state.where("replies", "postCommentId", comment.get("commentId")).get(0).get("toUserId"));
        awaitShown(page, "谢谢");
    }

    @Test
    public void aReplyToAReplyOnTheReplyListIsStoredAndListed() throws Exception {
        FeedTestSupport support = new FeedTestSupport();
        Map<String, Object> post = support.post("攻略心得帖子1");
        State.User other = support.server.state.userForMobile("13800000046");
        State.User third = support.server.state.userForMobile("13800000047");
        Map<String, Object> comment = PostRoutes.addComment(support.server.state, post, other, "写得真好");
        // A reply by a third user, which the new reply will answer.
        Map<String, Object> reply = PostRoutes.addReply(support.server.state, comment, third, "同意楼上");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyListActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        intent.putExtra("postCommentId", Long.parseLong((String) comment.get("commentId")));
        ReplyListActivity activity = Robolectric.buildActivity(ReplyListActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        awaitShown(page, "同意楼上");

        // Tapping the reply's text on the reply list opens the editor aimed at that reply.
        clickText(page, "同意楼上");
        write(page, "我也同意");

        // Exactly one stored reply names the seeded reply in postCommentReplayId, the one just
        // sent.
        await(() -> support.server.state.where("replies", "postCommentReplayId", reply.get("replyId")).size() == 1);
        // The new reply is addressed to the answered reply's author, not the comment's.
        assertEquals(third.userId, support.server.state.where("replies", "postCommentReplayId", reply.get("replyId")).get(0).get("toUserId"));
        awaitShown(page, "我也同意");
    }

    /** Types the text in the opened editor (its page reports the content to the bridge) and sends it. */
    static void write(View page, String text) throws Exception {
        // Wraps the text in a paragraph as the html and passes the bare text beside it.
        write(page, "<p>" + text + "</p>", text);
    }

    /**
     * Needs the editor already open under page; after the report it waits for the send button to
     * become enabled before tapping it.
     */
    static void write(View page, String html, String text) throws Exception {
        report(FeedTestSupport.find(page, RichEditorComment.class), html, text);
        await(() -> page.findViewById(R.id.dialog_comment_bt).isEnabled());
        tap(page.findViewById(R.id.dialog_comment_bt));
    }

    /** The editor's page reports its content to the bridge. */
    static void report(RichEditorComment editor, String html, String text) throws Exception {
        // heroweb is the name the editor's bridge object is registered under on the WebView.
        Object bridge = shadowOf(editor).getJavascriptInterface("heroweb");
        // txtContent is found by reflection on the bridge object's class; the three trailing ints
        // are always passed as zero here.
        bridge.getClass().getMethod("txtContent", String.class, String.class, int.class, int.class, int.class)
                .invoke(bridge, html, text, 0, 0, 0);
    }

    /** Taps the view where it is drawn, once the whole of it shows in the window. */
    static void tap(View view) {
        // Idles first so pending layout and posted work settle before the view is measured.
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // The visible rectangle must match the view's full size; a clipped or hidden control fails
        // with the view and rectangle in the message instead of being tapped.
        assertTrue(view + " not shown whole: " + shown, view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Events go to the root view at the rectangle's centre in window coordinates, so they
            // travel the normal dispatch and reach whatever is drawn there.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        // Idles again so the click's effects run before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
