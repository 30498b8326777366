/*
 * Drives the image/text editor from end to end. It opens the topic sheet, picks the 角色养成 row,
 * confirms, and waits until the editor shows the topic. It then fills the body and title, posts,
 * and checks that the post row on the server carries the topicId of that topic for game 2.
 */
package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.webeditor.RichEditor;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Topics in the editor (J06.1): a topic chosen in the topic sheet is shown under the editor and goes out with the post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PublishTopicTest extends PublishTestBase {

    @Test
    public void chosenTopicGoesWithThePost() throws Exception {
        PublishPostActivity activity = openEditorFromForum();
        activity.findViewById(R.id.empty_bg).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recycle);
        // Rows load asynchronously, so this waits until the list has children and the dialog shows
        // the topic name before clicking.
        await(() -> list.getChildCount() > 0 && shows(sheet, "角色养成"));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row whose texts contain the name is clicked. List.toString joins the row's
            // texts, so the match may lie in any one of them.
            if (texts(list.getChildAt(i)).toString().contains("角色养成")) {
                list.getChildAt(i).performClick();
            }
        }
        sheet.findViewById(R.id.sure).performClick();
        await(() -> shows(activity, "角色养成"));

        RichEditor editor = activity.findViewById(R.id.post_editor);
        ((RichEditor.JsBridge) shadowOf(editor).getJavascriptInterface("heroweb")).txtContent("<p>练度心得</p>", "练度心得", 0, 0, 0);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("养成路线");
        activity.findViewById(R.id.btn_post).performClick();
        // The post row is found by its title, which ties it to this test's submission.
        await(() -> !server.state.where("posts", "postTitle", "养成路线").isEmpty());
        Map<String, Object> topic = null;
        for (Map<String, Object> t : server.state.table("topics").values()) {
            // gameId must be stored as an Integer for equals to match. The last matching row wins,
            // and one must exist because topic is read below.
            if ("角色养成".equals(t.get("topicName")) && Integer.valueOf(2).equals(t.get("gameId"))) {
                topic = t;
            }
        }
        assertEquals(topic.get("topicId"), server.state.where("posts", "postTitle", "养成路线").get(0).get("topicIdStr"));
    }

    /**
     * Matches against the List.toString of the dialog's texts, so unlike the Activity overload a
     * match may span two neighbouring texts.
     */
    private static boolean shows(Dialog dialog, String text) {
        return texts(dialog.getWindow().getDecorView()).toString().contains(text);
    }
}
