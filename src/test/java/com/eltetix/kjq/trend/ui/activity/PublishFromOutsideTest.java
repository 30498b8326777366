package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Publishing from outside (J06.8): a share into the app with a publish link opens the editor on the link's game, forum and topics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PublishFromOutsideTest extends PublishTestBase {

    @Test
    public void sharedPublishLinkOpensTheEditor() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://www.community.example/publishPost?gameId=2&forumId=23&postType=1");
        ArrayList<String> topics = new ArrayList<>();
        topics.add("31,周年庆");
        share.putStringArrayListExtra("topics", topics);
        share.setClass(RuntimeEnvironment.getApplication(), BrowJumpActivity.class);
        BrowJumpActivity jump = Robolectric.buildActivity(BrowJumpActivity.class, share).setup().get();

        Intent publish = shadowOf(jump).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(2, publish.getIntExtra("gameId", 0));
        assertEquals("分享SDK", publish.getStringExtra("post_comefrom"));
        assertTrue(jump.isFinishing());

        PublishPostActivity editor = Robolectric.buildActivity(PublishPostActivity.class, publish).setup().visible().get();
        await(() -> shows(editor, "周年庆") && shows(editor, "星穹彼岸"));
    }
}
