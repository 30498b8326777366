package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.profile.P08Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.P08Screens;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.State;

/**
 * Customer service / feedback (J08.11): the text typed on ContactServiceActivity reaches the
 * server stand-in's feedback records, and the screen closes with the success toast.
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

        // the app's double-tap gate (ClickUtils) is static: earlier tests' taps stay in it; an
        // hour on, it lets this tap through
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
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
}
