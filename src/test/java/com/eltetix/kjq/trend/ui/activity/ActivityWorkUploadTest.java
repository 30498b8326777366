/*
 * Covers the picture-submission path of an activity web page in WebViewShareActivity. The test
 * writes a picture into the cache, opens the page on a white-listed host, and calls the page's
 * JavaScript bridge as the page would to ask for a picture. It then answers the started Matisse
 * picker with that file, and passes once the server holds exactly one activity work for the page's
 * activity id and the signed-in user, who comes from PublishTestBase.
 */
package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An activity page's picture submission (J06.2): the page asks for a picture and the pick is delivered to the server as the activity's work. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ActivityWorkUploadTest extends PublishTestBase {

    @Test
    public void pickedPictureIsDeliveredAsActivityWork() throws Exception {
        // A 60 by 60 yellow PNG in the app cache serves as the picked picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The storage permission is granted up front so no permission request stands between the
        // bridge call and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // what the splash screen keeps from the domain white list
        WhiteLinkManager.getInstance().addWhiteLink(Arrays.asList("community.example"));
        WhiteLinkManager.getInstance().addJsWhiteLink(Arrays.asList("community.example"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewShareActivity.class);
        intent.putExtra("url", "https://www.community.example/act/drawing");
        intent.putExtra("title", "绘画征集");
        WebViewShareActivity activity = Robolectric.buildActivity(WebViewShareActivity.class, intent).setup().get();

        // The bridge object is fetched from the shadow WebView under the name the page's scripts
        // use.
        KrJavascriptInterface bridge = (KrJavascriptInterface) shadowOf(activity.binding.webView).getJavascriptInterface("WebViewJavascriptBridge");
        // The request carries the activity id "57" as a string, a size limit of 4096 and the
        // callback id "cb_7".
        bridge.chooseActivityPhoto("{\"activityId\":\"57\",\"maxFileSize\":4096}", "cb_7");
        // A one-element array lets the lambda keep the intent it found; each pass consumes one
        // started intent and keeps polling until the picker's intent is reached.
        Intent[] pick = new Intent[1];
        await(() -> (pick[0] = shadowOf(activity).getNextStartedActivity()) != null
                && pick[0].getComponent() != null && MatisseActivity.class.getName().equals(pick[0].getComponent().getClassName()));
        Intent picked = new Intent();
        // The result carries the pick both as a Uri list and as a path list, under Matisse's two
        // result keys.
        picked.putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(Uri.fromFile(picture))));
        picked.putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(picture.getAbsolutePath())));
        shadowOf(activity).receiveResult(pick[0], Activity.RESULT_OK, picked);

        await(() -> !server.state.table("activityWorks").isEmpty());
        Map<String, Object> work = server.state.table("activityWorks").values().iterator().next();
        assertEquals("57", work.get("activityId"));
        assertEquals(user.userId, work.get("userId"));
        // Exactly one row must exist, so one pick is delivered as one work.
        assertEquals(1, server.state.table("activityWorks").size());
    }
}
