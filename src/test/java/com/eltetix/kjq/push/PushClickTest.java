package com.eltetix.kjq.push;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.P03Screens;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.userlogin.ui.activity.SplashActivity;

import org.android.agoo.common.AgooConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Push (J03.9): a tapped maker-channel notification starts the app through the splash, which hands
 * the message to the main screen, which opens the post the message names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushClickTest extends P03Screens {

    @Test
    public void tappedNotificationOpensItsPost() throws Exception {
        signIn("13800000309");
        cacheGames();
        String body = "{\"display_type\":\"notification\",\"body\":{\"title\":\"新回复\",\"after_open\":\"go_custom\","
                + "\"custom\":\"{\\\"activity\\\":\\\"PostDetailActivity\\\",\\\"postId\\\":\\\"4321\\\"}\"}}";
        Intent tap = new Intent(app, PushClickActivity.class).putExtra(AgooConstants.MESSAGE_BODY, body);
        PushClickActivity click = Robolectric.buildActivity(PushClickActivity.class, tap).setup().get();

        SplashActivity splash = follow(click);
        assertEquals("push", splash.getIntent().getStringExtra("from"));
        Activity main = follow(splash);
        assertEquals(MainActivity.class, main.getClass());
        Intent post;
        do {
            post = started(main);
        } while (!post.getComponent().getClassName().equals(PostDetailActivity.class.getName()));
        assertEquals(4321L, post.getLongExtra("postId", 0));
    }
}
