package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.trend.entity.PublishContentWrapper;
import com.eltetix.kjq.webeditor.RichEditor;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.P05Routes;

/** Publishing an image/text post from the editor screen (J06.4); saving it as a draft on the way out, editing a published post, the visibility setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PublishPostActivityTest extends PublishTestBase {

    @Test
    public void publishesTitleAndBody() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        intent.putExtra("gameId", 2);
        intent.putExtra("plate", "攻略心得");
        intent.putExtra("plateId", 23);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RichEditor editor = activity.findViewById(R.id.post_editor);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("第一次发帖");
        // the editor page reports its content through its bridge, as editor.js does on input
        editor.setHtml("<p>大家好</p>");
        RichEditor.JsBridge bridge = (RichEditor.JsBridge) shadowOf(editor).getJavascriptInterface("heroweb");
        bridge.txtContent("<p>大家好</p>", "大家好", 0, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_post).performClick();
        await(() -> !server.state.table("posts").isEmpty());
        Map<String, Object> post = server.state.table("posts").values().iterator().next();
        assertEquals("第一次发帖", post.get("postTitle"));
        assertEquals(23, post.get("gameForumId"));
    }

    @Test
    public void backOffersToSaveADraft() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        intent.putExtra("gameId", 2);
        intent.putExtra("plate", "攻略心得");
        intent.putExtra("plateId", 23);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
        ((EditText) activity.findViewById(R.id.edit_title)).setText("写了一半");
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(() -> !server.state.table("drafts").isEmpty());
        Map<String, Object> draft = server.state.table("drafts").values().iterator().next();
        assertEquals("写了一半", draft.get("postTitle"));
        assertEquals(23, draft.get("forumId"));
        await(activity::isFinishing);
    }

    @Test
    public void editingKeepsThePostAndChangesIt() throws Exception {
        Map<String, Object> post = P05Routes.addPost(server.state, user, "旧标题", "<p>旧的正文</p>", 2);
        // the intent the post detail's edit action builds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        intent.putExtra("isEditPost", false);
        intent.putExtra("fromEditPost", true);
        intent.putExtra("MODE", "MODE_ONLY_IMAGE");
        intent.putExtra("publishContent", new PublishContentWrapper("<p>旧的正文</p>"));
        PostDetailResponse.PostDetailBean.GameForumListBean forum = new PostDetailResponse.PostDetailBean.GameForumListBean();
        forum.setName("攻略心得");
        intent.putExtra("gameEntity", forum);
        intent.putExtra("gameId", 2);
        intent.putExtra("postTitle", "旧标题");
        intent.putExtra("postId", (String) post.get("id"));
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
        RichEditor editor = activity.findViewById(R.id.post_editor);
        ((RichEditor.JsBridge) shadowOf(editor).getJavascriptInterface("heroweb")).txtContent("<p>新的正文</p>", "新的正文", 0, 0, 0);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("新标题");
        await(() -> activity.findViewById(R.id.btn_post).isEnabled());
        activity.findViewById(R.id.btn_post).performClick();
        await(() -> String.valueOf(post.get("postH5Content")).contains("新的正文"));
        assertEquals("新标题", post.get("postTitle"));
        assertEquals(1, server.state.table("posts").size());
    }

    @Test
    public void onlyMeSettingReachesThePost() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        intent.putExtra("gameId", 2);
        intent.putExtra("plate", "攻略心得");
        intent.putExtra("plateId", 23);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
        activity.findViewById(R.id.iv_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        PublishPostSettingActivity screen = Robolectric.buildActivity(PublishPostSettingActivity.class, settings).setup().visible().get();
        await(() -> screen.findViewById(R.id.range_self) != null);
        screen.findViewById(R.id.range_self).performClick();
        screen.finish();
        shadowOf(activity).receiveResult(settings, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        RichEditor editor = activity.findViewById(R.id.post_editor);
        ((RichEditor.JsBridge) shadowOf(editor).getJavascriptInterface("heroweb")).txtContent("<p>只给自己看</p>", "只给自己看", 0, 0, 0);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("私密笔记");
        activity.findViewById(R.id.btn_post).performClick();
        await(() -> !server.state.table("posts").isEmpty());
        assertEquals(1, server.state.table("posts").values().iterator().next().get("showRange"));
    }
}
