/*
 * Tests the editor's main paths against the stub server: a new post opened from a forum, the
 * back-key draft dialog with and without game config, editing a post reached from its detail page,
 * the only-me visibility setting, and topic cards in the body. The body is fed by calling the
 * WebView's "heroweb" bridge txtContent as the page would. The title is typed into edit_title, and
 * btn_post or the dialog's confirm sends the request. Each test then waits for a row in the
 * matching server table. openEditorFromForum is inherited; the assertions expect it to open on
 * forum 23.
 */
package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.webeditor.RichEditor;
import com.eltetix.librarycommon.common.Constants;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PostRoutes;

/** Publishing an image/text post from the editor screen (J06.4); saving it as a draft on the way out, editing a published post from its detail, the visibility setting. */
@RunWith(RobolectricTestRunner.class)
// the Weibo SDK of the post detail's actions sheet loads a native library; instrumented, its loading is a no-op
@Config(application = BaseApplication.class, instrumentedPackages = "com.weibo.ssosdk")
public class PublishPostActivityTest extends PublishTestBase {

    @Test
    public void publishesTitleAndBody() throws Exception {
        PublishPostActivity activity = openEditorFromForum();
        // Idling lets the forum list load and bind before its chips are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the forum it was opened on is the chosen chip of the forum list
        assertTrue(FeedTestSupport.findText(activity.getWindow().getDecorView(), "攻略心得").isSelected());
        // Only the forum the editor opened on is selected.
        assertFalse(FeedTestSupport.findText(activity.getWindow().getDecorView(), "综合讨论").isSelected());
        RichEditor editor = activity.findViewById(R.id.post_editor);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("第一次发帖");
        // the editor page reports its content through its bridge, as editor.js does on input
        editor.setHtml("<p>大家好</p>");
        RichEditor.JsBridge bridge = (RichEditor.JsBridge) shadowOf(editor).getJavascriptInterface("heroweb");
        // The content arrives as HTML, plain text and three trailing numbers, all 0 here; the
        // topic-card test passes 1 in the middle one alongside a card.
        bridge.txtContent("<p>大家好</p>", "大家好", 0, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the style panel: a tapped colour is ringed and, like the others, keeps showing its colour
        activity.findViewById(R.id.iv_style).performClick();
        ImageView chosen = activity.findViewById(R.id.red);
        chosen.performClick();
        // After the tap the chosen cell gains a background, its ring, while its drawable keeps its
        // colour; an untapped cell is checked the same way.
        assertNotNull(chosen.getBackground());
        assertEquals(0xFF555555, ((ColorDrawable) chosen.getDrawable()).getColor());
        assertEquals(0xFF222222, ((ColorDrawable) ((ImageView) activity.findViewById(R.id.black)).getDrawable()).getColor());
        activity.findViewById(R.id.btn_post).performClick();
        // Publishing is asynchronous; the first posts row must carry the typed title and forum 23
        // as gameForumId.
        await(() -> !server.state.table("posts").isEmpty());
        Map<String, Object> post = server.state.table("posts").values().iterator().next();
        assertEquals("第一次发帖", post.get("postTitle"));
        assertEquals(23, post.get("gameForumId"));
    }

    @Test
    public void backOffersToSaveADraft() throws Exception {
        PublishPostActivity activity = openEditorFromForum();
        ((EditText) activity.findViewById(R.id.edit_title)).setText("写了一半");
        // onKeyUp is called directly with a back key-up event; that is what brings up the draft
        // dialog whose confirm is tapped.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(() -> !server.state.table("drafts").isEmpty());
        Map<String, Object> draft = server.state.table("drafts").values().iterator().next();
        assertEquals("写了一半", draft.get("postTitle"));
        // Drafts store the forum under forumId, where posts use gameForumId.
        assertEquals(23, draft.get("forumId"));
        // The screen is expected to finish only after the draft is saved.
        await(activity::isFinishing);
    }

    /** Where the app has no config for the game, the draft is still saved. */
    @Test
    public void draftWithoutAGameIsSaved() throws Exception {
        // An empty list under HAVE_GAME_CONFIG leaves the app with no config for game 2, and the
        // editor is opened directly rather than from a forum.
        SPUtils.putDataList(RuntimeEnvironment.getApplication(), Constants.HAVE_GAME_CONFIG, new java.util.ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        intent.putExtra("gameId", 2);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
        ((EditText) activity.findViewById(R.id.edit_title)).setText("没选游戏");
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(() -> !server.state.table("drafts").isEmpty());
        assertEquals("没选游戏", server.state.table("drafts").values().iterator().next().get("postTitle"));
        await(activity::isFinishing);
    }

    @Test
    public void editingKeepsThePostAndChangesIt() throws Exception {
        // The post belongs to the test's user, so the detail shows the author's actions; a comment
        // from another user gives a text to wait for.
        Map<String, Object> post = PostRoutes.addPost(server.state, user, "旧标题", "<p>旧的正文</p>", 2);
        PostRoutes.addComment(server.state, post, server.state.userForMobile("13800000007"), "期待更新");
        // the post detail's edit action, from the author's actions sheet, opens the editor
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class)
                .putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity page = Robolectric.buildActivity(PostDetailActivity.class, detail).setup().get();
        // The detail is ready once its editor pages report finished (count above zero) and the
        // comment shows; only then is the more button tapped.
        await(() -> FeedTestSupport.finishEditorPages(page.getWindow().getDecorView()) > 0);
        FeedTestSupport.awaitShown(page.getWindow().getDecorView(), "期待更新");
        page.findViewById(R.id.iv_more).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && FeedTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑"));
        FeedTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        Intent[] intent = new Intent[1];
        // The edit entry starts the editor asynchronously, so the start intent is polled for.
        await(() -> (intent[0] = shadowOf(page).getNextStartedActivity()) != null);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent[0]).setup().visible().get();
        assertFalse(activity.isFinishing());
        // the post's title is counted as it is filled in
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_index)).getText().toString());
        RichEditor editor = activity.findViewById(R.id.post_editor);
        ((RichEditor.JsBridge) shadowOf(editor).getJavascriptInterface("heroweb")).txtContent("<p>新的正文</p>", "新的正文", 0, 0, 0);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("新标题");
        // The post button is only tapped once new content and title have enabled it.
        await(() -> activity.findViewById(R.id.btn_post).isEnabled());
        activity.findViewById(R.id.btn_post).performClick();
        // The test holds the same map the server stores, so it waits for that map's body to
        // change; a single posts row shows the edit changed the post rather than adding one.
        await(() -> String.valueOf(post.get("postH5Content")).contains("新的正文"));
        assertEquals("新标题", post.get("postTitle"));
        assertEquals(1, server.state.table("posts").size());
    }

    @Test
    public void onlyMeSettingReachesThePost() throws Exception {
        PublishPostActivity activity = openEditorFromForum();
        activity.findViewById(R.id.iv_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        PublishPostSettingActivity screen = Robolectric.buildActivity(PublishPostSettingActivity.class, settings).setup().visible().get();
        await(() -> screen.findViewById(R.id.range_self) != null);
        screen.findViewById(R.id.range_self).performClick();
        // The settings screen is finished by hand, then its result is relayed to the editor under
        // the settings intent.
        screen.finish();
        shadowOf(activity).receiveResult(settings, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        RichEditor editor = activity.findViewById(R.id.post_editor);
        ((RichEditor.JsBridge) shadowOf(editor).getJavascriptInterface("heroweb")).txtContent("<p>只给自己看</p>", "只给自己看", 0, 0, 0);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("私密笔记");
        activity.findViewById(R.id.btn_post).performClick();
        await(() -> !server.state.table("posts").isEmpty());
        // The only-me choice must arrive as showRange 1.
        assertEquals(1, server.state.table("posts").values().iterator().next().get("showRange"));
    }

    /** A topic card of the body reaches the post's content with its topic id, also an id holding six zeros. */
    @Test
    public void topicCardKeepsItsTopicId() throws Exception {
        PublishPostActivity activity = openEditorFromForum();
        // card-des holds "0000001000000"; the expected topic id is 1000000, the same digits with
        // the leading zeros dropped.
        String html = "<p>去话题看看</p><div class=\"w-e_link-card\" card-des=\"0000001000000\"><img class=\"w-e_link-card_img\" src=\"t.png\">"
                + "<span class=\"w-e_link-card_title\">攻略话题</span></div>";
        ((RichEditor.JsBridge) shadowOf((RichEditor) activity.findViewById(R.id.post_editor)).getJavascriptInterface("heroweb")).txtContent(html, "去话题看看", 0, 1, 0);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("话题卡片");
        activity.findViewById(R.id.btn_post).performClick();
        await(() -> !server.state.table("posts").isEmpty());
        String items = String.valueOf(server.state.table("posts").values().iterator().next().get("contentItems"));
        // contentItems is checked in its string form, which is also the failure message.
        assertTrue(items, items.contains("topicId=1000000"));
    }
}
