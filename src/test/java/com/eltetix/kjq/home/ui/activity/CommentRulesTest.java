package com.eltetix.kjq.home.ui.activity;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.finishEditorPages;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.kjq.webeditor.RichEditorComment;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.ToastConfig;

/** The rules before a comment is sent (J05.2): a locked post takes none, an empty editor sends nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1600dp")
public class CommentRulesTest {
    private FeedTestSupport support;
    private Map<String, Object> post;

    private PostDetailActivity open() throws Exception {
        // the app's toasts, unstyled
        ToastConfig.init(RuntimeEnvironment.getApplication(), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        await(() -> finishEditorPages(activity.findViewById(android.R.id.content)) > 0);
        return activity;
    }

    @Test
    public void aLockedPostOpensNoEditor() throws Exception {
        support = new FeedTestSupport();
        post = support.post("攻略心得帖子1");
        post.put("isLock", 1);
        PostDetailActivity activity = open();
        activity.findViewById(R.id.btn_edit).performClick();
        await(() -> "该帖子已被锁定".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(FeedTestSupport.find(activity.findViewById(android.R.id.content), RichEditorComment.class));
    }

    @Test
    public void sendingAnEmptyEditorAsksForText() throws Exception {
        support = new FeedTestSupport();
        post = support.post("攻略心得帖子1");
        PostDetailActivity activity = open();
        activity.findViewById(R.id.btn_edit).performClick();
        activity.findViewById(R.id.dialog_comment_bt).performClick();
        await(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(support.server.state.where("comments", "postId", post.get("id")).isEmpty());
    }
}
