package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.profile.P08Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.P08Screens;

import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.State;

/**
 * Customer service / feedback (J08.11): the text typed on ContactServiceActivity reaches the
 * server stand-in's feedback records, and the screen closes with the success toast; a picked
 * picture is uploaded first and goes with the feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ContactServiceActivityTest {

    @Test
    public void feedbackIsSubmitted() throws Exception {
        State.User user = P08Screens.signIn("13800000081");
        ContactServiceActivity activity = P08Screens.open(ContactServiceActivity.class);
        // the screen empties the text box shortly after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TextView submit = activity.findViewById(R.id.submit_button);
        assertFalse(submit.isEnabled());

        EditText text = activity.findViewById(R.id.content_edit);
        text.setText("打开帖子\n就闪退");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8", ((TextView) activity.findViewById(R.id.text_count)).getText().toString());
        assertTrue(submit.isEnabled());

        submit.performClick();
        await(activity::isFinishing);
        Map<String, Map<String, Object>> feedback = P08Screens.server.state.table("p08.feedback");
        assertEquals(1, feedback.size());
        Map<String, Object> sent = feedback.values().iterator().next();
        assertEquals(user.userId, sent.get("userId"));
        // newlines are dropped from what is submitted
        assertEquals("打开帖子就闪退", sent.get("proDesc"));
        assertEquals("[]", sent.get("listPic"));
        assertEquals("提交成功", P08Screens.lastToast());
    }

    @Test
    public void pickedPictureGoesWithTheFeedback() throws Exception {
        P08Screens.signIn("13800000081");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bug.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the user has allowed the app to read pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContactServiceActivity activity = P08Screens.open(ContactServiceActivity.class);
        activity.findViewById(R.id.iv_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());

        Intent picked = new Intent();
        picked.putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(Uri.fromFile(picture))));
        picked.putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(picture.getAbsolutePath())));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        // the screen takes up the picked pictures 200 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Map<String, Map<String, Object>> images = P08Screens.server.state.table("p08.feedbackImages");
        await(() -> !images.isEmpty() && activity.uploadSumImg == 1);
        String url = (String) images.values().iterator().next().get("url");

        ((EditText) activity.findViewById(R.id.content_edit)).setText("截图里的按钮点不动");
        activity.findViewById(R.id.submit_button).performClick();
        Map<String, Map<String, Object>> feedback = P08Screens.server.state.table("p08.feedback");
        await(() -> !feedback.isEmpty());
        assertTrue(String.valueOf(feedback.values().iterator().next().get("listPic")).contains(url));
    }
}
