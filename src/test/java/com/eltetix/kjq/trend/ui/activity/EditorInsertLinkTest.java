/*
 * Drives the publish editor's insert-link sheet and checks both outcomes: an accepted link ends as
 * a JavaScript call in the editor WebView, and a malformed one ends in a toast. insertLink builds
 * the editor, fakes the page load and flushes queued scripts before it opens the sheet, fills it
 * and taps add. Each test then polls with the inherited await, because the check and the insertion
 * finish after the tap returns.
 */
package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.webeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rich-text editor (J06.1): a link typed into the insert-link sheet is checked by the server and put into the editor; a malformed one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EditorInsertLinkTest extends PublishTestBase {

    /**
     * Set by insertLink, so a test must call that first; its shadow records the last script the
     * WebView evaluated.
     */
    private RichEditor editor;

    /**
     * Returns right after the add tap, before the server has answered, so callers poll rather than
     * assert at once.
     */
    private PublishPostActivity insertLink(String link, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        intent.putExtra("gameId", 2);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
        editor = activity.findViewById(R.id.post_editor);
        // the WebView has loaded the editor page
        shadowOf(editor).getWebViewClient().onPageFinished(editor, shadowOf(editor).getLastLoadedUrl());
        // and has run the scripts the screen queued while it loaded
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_link).performClick();
        // Idling lets the sheet be shown before its fields are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sheet's fields are searched from the activity's own decor view.
        android.view.View sheet = activity.getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.et_link)).setText(link);
        ((EditText) sheet.findViewById(R.id.et_link_title)).setText(title);
        sheet.findViewById(R.id.tv_add).performClick();
        return activity;
    }

    @Test
    public void webLinkGoesIntoTheEditor() throws Exception {
        insertLink("https://www.example.org/guide", "攻略站");
        // Waits on the call's prefix first, since other scripts may run before it, then checks the
        // exact call, with the title before the URL.
        await(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).startsWith("RE.insertVideoLinkPost("));
        assertEquals("RE.insertVideoLinkPost('攻略站','https://www.example.org/guide');", shadowOf(editor).getLastEvaluatedJavascript());
    }

    @Test
    public void malformedLinkIsRefused() throws Exception {
        // The scheme has one slash only, and the test expects the refusal toast rather than any
        // script.
        insertLink("ftp:/broken", "坏链接");
        await(() -> "链接格式不正确".equals(ShadowToast.getTextOfLatestToast()));
    }
}
