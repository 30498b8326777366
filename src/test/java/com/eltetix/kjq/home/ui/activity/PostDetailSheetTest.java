package com.eltetix.kjq.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.awaitShown;
import static com.eltetix.kjq.home.FeedTestSupport.clickText;
import static com.eltetix.kjq.home.FeedTestSupport.findText;
import static com.eltetix.kjq.home.FeedTestSupport.finishEditorPages;
import static com.eltetix.kjq.home.FeedTestSupport.shows;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PostRoutes;
import unnamed.BlockUtil;
import unnamed.CommentReplyBinding;

/**
 * The actions sheet of another's post on its detail screen: shielding it (J05.8) keeps the block
 * on the server and in the local shield list; a moderator sinks, deletes or moves it, or blocks a comment (J05.5).
 */
@RunWith(RobolectricTestRunner.class)
// the Weibo SDK of the sheet loads a native library; instrumented, its loading is a no-op
@Config(application = BaseApplication.class, instrumentedPackages = "com.weibo.ssosdk")
public class PostDetailSheetTest {
    private FeedTestSupport support;
    private Map<String, Object> post;
    private PostDetailActivity activity;

    /** Opens the post's detail. */
    private View open() throws Exception {
        post = support.post("攻略心得帖子2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        await(() -> finishEditorPages(activity.getWindow().getDecorView()) > 0);
        return activity.getWindow().getDecorView();
    }

    /** Opens the post's detail and its actions sheet; returns the sheet once it offers the action. */
    private View openSheet(String action) throws Exception {
        open();
        activity.findViewById(R.id.iv_more).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void shieldingThePostKeepsTheBlock() throws Exception {
        support = new FeedTestSupport();
        clickText(openSheet("屏蔽"), "屏蔽");
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        await(() -> !support.server.state.where("blocks", "blockPostId", post.get("id")).isEmpty());
        await(() -> BlockUtil.isBlack(Long.parseLong((String) post.get("id"))));
        // the sheet now offers to lift the block
        activity.findViewById(R.id.iv_more).performClick();
        await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消屏蔽"));
    }

    /** Signs the user in as a moderator of the post's game (2). */
    private void moderator() {
        support.user.isAdmin = true;
        UserDataBean bean = UserCenter.getInstance().getLoginResponse();
        bean.setAdmin(true);
        bean.setGameRange("2");
        UserCenter.getInstance().setLoginResponse(bean);
    }

    /** Picks the first reason in the reasons sheet lying over the screen and submits it. */
    private void submitFirstReason() throws Exception {
        await(() -> activity.findViewById(R.id.rb1) != null);
        activity.findViewById(R.id.rb1).performClick();
        activity.findViewById(R.id.bt_submit).performClick();
    }

    @Test
    public void aModeratorSinksThePost() throws Exception {
        support = new FeedTestSupport();
        moderator();
        clickText(openSheet("沉帖"), "沉帖");
        submitFirstReason();
        await(() -> Integer.valueOf(1).equals(post.get("isDown")));
    }

    @Test
    public void aModeratorDeletesThePostAndTheScreenCloses() throws Exception {
        support = new FeedTestSupport();
        moderator();
        clickText(openSheet("删帖"), "删帖");
        submitFirstReason();
        await(() -> !support.server.state.table("posts").containsKey(post.get("id")));
        await(activity::isFinishing);
    }

    @Test
    // a text breaks into lines by its glyphs' widths with native graphics only
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aModeratorMovesThePostToAnotherForum() throws Exception {
        support = new FeedTestSupport();
        moderator();
        clickText(openSheet("移帖"), "移帖");
        await(() -> activity.findViewById(R.id.recycler_block) != null && shows(activity.findViewById(R.id.recycler_block), "综合讨论"));
        // a forum's name fits its cell on one line
        assertEquals(1, findText(activity.findViewById(R.id.recycler_block), "综合讨论").getLineCount());
        clickText(activity.findViewById(R.id.recycler_block), "综合讨论");
        activity.findViewById(R.id.tv_submit).performClick();
        Object forumId = support.post("综合讨论帖子1").get("gameForumId");
        await(() -> forumId.equals(post.get("gameForumId")));
    }

    @Test
    public void aModeratorBlocksACommentAndItLeavesTheList() throws Exception {
        support = new FeedTestSupport();
        moderator();
        Map<String, Object> comment = PostRoutes.addComment(support.server.state, support.post("攻略心得帖子2"),
                support.server.state.userForMobile("13800000046"), "无关广告");
        View page = open();
        awaitShown(page, "无关广告");
        View row = findText(page, "无关广告");
        while (!(DataBindingUtil.getBinding(row) instanceof CommentReplyBinding)) {
            row = (View) row.getParent();
        }
        // the row's "more" control (binding_14 of comment_item)
        row.findViewById(R.id.more_view).performClick();
        await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽");
        submitFirstReason();

        await(() -> Integer.valueOf(2).equals(comment.get("reviewStatus")));
        await(() -> findText(page, "无关广告") == null);
    }
}
