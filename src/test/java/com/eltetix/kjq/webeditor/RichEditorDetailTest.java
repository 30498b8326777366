/*
 * Opens PostDetailActivity on a post added to the stub server and finds its RichEditorDetail by
 * walking the window's view tree. It then checks the page URL loaded into that view and the HTML
 * it holds. openPost waits until the HTML contains a given fragment, so the checks run only after
 * the body has been handed over.
 */
package com.eltetix.kjq.webeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.trend.ui.activity.PublishTestBase;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.PostRoutes;

/** The read-only rendering WebView of the post detail (J06.7): RichEditorDetail loads the detail page and is handed the post's HTML body. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RichEditorDetailTest extends PublishTestBase {

    /**
     * Depth-first search in child order: it returns the first RichEditorDetail found, or null when
     * the tree holds none.
     */
    private static RichEditorDetail find(View view) {
        if (view instanceof RichEditorDetail) {
            return (RichEditorDetail) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RichEditorDetail found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void postBodyIsRenderedInTheDetailPage() throws Exception {
        String body = "<p>第三关的隐藏宝箱在瀑布后面</p>";
        RichEditorDetail detail = openPost("隐藏宝箱", body, "瀑布后面");
        // The view loads the bundled asset page, and the post body reaches it separately as HTML.
        assertEquals("file:///android_asset/editor_detail.html", shadowOf(detail).getLastLoadedUrl());
    }

    /** Cards of a post and of a topic whose ids hold six zeros keep their ids ("000000" + id marks a topic). */
    @Test
    public void cardsWhoseIdsHoldSixZerosKeepTheirIds() throws Exception {
        // The post card is "1000000" and the topic card is "0000002000000", that is six zeros
        // before "2000000"; the zeros inside both ids must survive.
        String body = "<p>看这两个</p><div class=\"w-e_link-card\" card-des=\"1000000\"></div>"
                + "<div class=\"w-e_link-card\" card-des=\"0000002000000\"></div>";
        RichEditorDetail detail = openPost("两张卡片", body, "看这两个");
        // The post card's id must come out whole as data-postid.
        assertTrue(detail.getHtml().contains("data-postid=\"1000000\""));
        // The topic card must lose only its six-zero prefix and keep 2000000 as data-topicid.
        assertTrue(detail.getHtml().contains("data-topicid=\"2000000\""));
    }

    /** Opens the detail page of a new post and waits until its body (holding shown) is rendered. */
    private RichEditorDetail openPost(String title, String body, String shown) throws Exception {
        Map<String, Object> post = PostRoutes.addPost(server.state, user, title, body, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        // The server map holds the id as a string, while the screen takes a long extra.
        intent.putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().visible().get();
        RichEditorDetail[] detail = new RichEditorDetail[1];
        // String.valueOf turns HTML that is not set yet into "null", so the poll keeps going
        // instead of throwing.
        await(() -> (detail[0] = find(activity.getWindow().getDecorView())) != null
                && String.valueOf(detail[0].getHtml()).contains(shown));
        return detail[0];
    }
}
