/*
 * Runs the page's choosePhoto bridge call end to end in WebViewShareActivity. A small PNG is
 * written to the cache dir, the call must start MatisseActivity, and a built result returns that
 * file. The answer the activity loads back into the WebView is then parsed. The test checks that
 * answer against the server state's uploads table, which must hold exactly one row, and
 * activityWorks, which must stay empty. server and await come from PublishTestBase.
 */
package com.eltetix.kjq.profile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.basiclib.jsbridge.Message;
import com.eltetix.kjq.trend.ui.activity.PublishTestBase;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;
import com.google.gson.Gson;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** (J11.1) The page's choosePhoto: the picked picture is uploaded once as a forum picture and its url answered to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebChoosePhotoTest extends PublishTestBase {

    @Test
    public void pickedPictureIsUploadedOnceAndAnsweredToThePage() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // The picture is 40 by 30, so the answered imgWidth can be checked as 40.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.CYAN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both whitelists take the page's domain so the page loads and its bridge calls are
        // served.
        WhiteLinkManager.getInstance().addWhiteLink(Arrays.asList("community.example"));
        WhiteLinkManager.getInstance().addJsWhiteLink(Arrays.asList("community.example"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewShareActivity.class);
        intent.putExtra("url", "https://www.community.example/feedback");
        WebViewShareActivity activity = Robolectric.buildActivity(WebViewShareActivity.class, intent).setup().get();

        // Calls the object registered under WebViewJavascriptBridge directly, as the page's script
        // would.
        KrJavascriptInterface bridge = (KrJavascriptInterface) shadowOf(activity.binding.webView).getJavascriptInterface("WebViewJavascriptBridge");
        // "cb_9" is the callback id that must come back as the answer's responseId.
        bridge.choosePhoto("{}", "cb_9");
        Intent[] pick = new Intent[1];
        // Each poll consumes one recorded intent, so any intent started before the picker is
        // skipped until one aimed at MatisseActivity turns up.
        await(() -> (pick[0] = shadowOf(activity).getNextStartedActivity()) != null
                && pick[0].getComponent() != null && MatisseActivity.class.getName().equals(pick[0].getComponent().getClassName()));
        Intent picked = new Intent();
        // The result carries the pick as both a Uri list and a path list, under MatisseActivity's
        // two result keys.
        picked.putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(Uri.fromFile(picture))));
        picked.putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(picture.getAbsolutePath())));
        // Delivers the result for the recorded picker intent with RESULT_OK, as if the user had
        // chosen the file.
        shadowOf(activity).receiveResult(pick[0], Activity.RESULT_OK, picked);

        Message[] answer = new Message[1];
        // Polls the last URL loaded into the WebView until it is a bridge message answering cb_9.
        await(() -> (answer[0] = lastMessage(activity)) != null && "cb_9".equals(answer[0].getResponseId()));
        JSONObject result = new JSONObject(answer[0].getResponseData());
        assertEquals(0, result.getInt("code"));
        // Exactly one upload row shows the picture was sent once; the empty activityWorks table
        // shows it was not stored as an activity work.
        assertEquals(1, server.state.table("uploads").size());
        assertTrue(server.state.table("activityWorks").isEmpty());
        Object url = server.state.table("uploads").values().iterator().next().get("url");
        // The url answered to the page must be the one the server stored for the upload.
        assertEquals(url, result.getString("url"));
        assertEquals(40, result.getInt("imgWidth"));
    }

    /**
     * Reads the last URL loaded into the WebView. If it starts with the _handleMessageFromNative
     * call, it strips that prefix and the last two characters, leaving the JSON argument that Gson
     * maps to a Message. Any other URL, or none, gives null.
     */
    private static Message lastMessage(WebViewShareActivity activity) {
        String js = shadowOf(activity.binding.webView).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";
        if (js == null || !js.startsWith(prefix)) return null;
        return new Gson().fromJson(js.substring(prefix.length(), js.length() - 2), Message.class);
    }
}
