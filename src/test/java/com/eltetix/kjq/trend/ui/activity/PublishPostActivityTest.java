package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.webeditor.RichEditor;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Publishing an image/text post from the editor screen (J06.4). */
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
}
