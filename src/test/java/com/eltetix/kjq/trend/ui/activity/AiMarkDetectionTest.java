/*
 * Checks that a picture carrying an embedded AIGC text label is tagged with a rule id in the
 * published post. The test builds such a PNG, opens the post editor through PublishTestBase, and
 * simulates the WebView editor: it reports the page as loaded, answers the picker with the file
 * and waits for the upload and the image insert. It then feeds back the HTML the editor page would
 * report, fills in the title and posts. Finally it looks for the content item whose url is the
 * uploaded one.
 */
package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.webeditor.RichEditor;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** AI-generated-content mark detection (J06.5): a picture carrying the implicit AIGC label is marked with the server's rule id in the published post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AiMarkDetectionTest extends PublishTestBase {

    /** A PNG whose text chunk holds the implicit label an AI generator writes. */
    private static File labelledPng() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] b = png.toByteArray();
        // ISO-8859-1 maps each character to one byte; the NUL separates the tEXt keyword from its
        // text, as the PNG format requires.
        byte[] data = "AIGC\0{\"Label\":\"1\",\"ContentProducer\":\"gen-01\"}".getBytes(StandardCharsets.ISO_8859_1);
        // A chunk is 4 length bytes, 4 type bytes, the data and a 4-byte CRC, hence 12 plus the
        // data length.
        ByteBuffer chunk = ByteBuffer.allocate(12 + data.length);
        chunk.putInt(data.length).put("tEXt".getBytes(StandardCharsets.ISO_8859_1)).put(data);
        CRC32 crc = new CRC32();
        // The CRC covers the type and the data but not the length field: it starts at offset 4 and
        // runs 4 + data.length bytes.
        crc.update(chunk.array(), 4, 4 + data.length);
        chunk.putInt((int) crc.getValue());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "generated.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 33 bytes are the 8-byte signature plus the IHDR chunk of 4 + 4 + 13 + 4 bytes, so
            // the text chunk lands right after IHDR, ahead of the image data.
            out.write(b, 0, 33); // signature and IHDR
            out.write(chunk.array());
            out.write(b, 33, b.length - 33);
        }
        return file;
    }

    @Test
    public void labelledPictureIsMarkedInThePost() throws Exception {
        File picture = labelledPng();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PublishPostActivity activity = openEditorFromForum();
        RichEditor editor = activity.findViewById(R.id.post_editor);
        // the WebView has loaded the editor page
        shadowOf(editor).getWebViewClient().onPageFinished(editor, shadowOf(editor).getLastLoadedUrl());
        // and has run the scripts the screen queued while it loaded
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The upload button starts the Matisse picker, awaited the same way as a started intent.
        activity.findViewById(R.id.upload_img).performClick();
        Intent[] pick = new Intent[1];
        await(() -> (pick[0] = shadowOf(activity).getNextStartedActivity()) != null
                && pick[0].getComponent() != null && MatisseActivity.class.getName().equals(pick[0].getComponent().getClassName()));
        Intent picked = new Intent();
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(picture));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        picked.putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris);
        picked.putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths);
        shadowOf(activity).receiveResult(pick[0], Activity.RESULT_OK, picked);
        // The first upload row's url is the one the editor must then be asked to insert, through
        // the start of its last evaluated script.
        await(() -> !server.state.table("uploads").isEmpty());
        String url = (String) server.state.table("uploads").values().iterator().next().get("url");
        await(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).startsWith("RE.insertImg2('" + url));

        // the editor page reports the picture card it inserted, as editor.js does
        String html = "<div class=\"w-e_img-card\" data-module-name=\"img-card\" has-delete=\"true\" contenteditable=\"false\">"
                + "<img class=\"w_e_network_image\" img-des=\"40,30," + url + "\" listen-img-load=\"true\" src=\"" + url + "\"></div><p>生成的壁纸</p>";
        ((RichEditor.JsBridge) shadowOf(editor).getJavascriptInterface("heroweb")).txtContent(html, "生成的壁纸", 0, 1, 1);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("壁纸分享");
        // Posting waits until the button is enabled, which follows the reported content and the
        // title.
        await(() -> activity.findViewById(R.id.btn_post).isEnabled());
        activity.findViewById(R.id.btn_post).performClick();
        await(() -> !server.state.table("posts").isEmpty());

        List<?> items = (List<?>) server.state.table("posts").values().iterator().next().get("contentItems");
        Map<?, ?> image = null;
        // The loop keeps the last content item whose url equals the upload's; a post without such
        // an item leaves image null.
        for (Object item : items) {
            if (url.equals(((Map<?, ?>) item).get("url"))) {
                image = (Map<?, ?>) item;
            }
        }
        assertEquals("img_tc260_label", image.get("aiRuleId"));
    }
}
