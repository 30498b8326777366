/*
 * Checks two push paths on top of the StartupScreens helpers. A notification tap is built as the
 * intent a push click carries, and each screen it reaches is taken in turn from the next activity
 * the previous one started, from the click screen to the splash, then the main screen, then the
 * post. The second test touches the notification-settings switch and checks the settings intent it
 * starts.
 */
package com.eltetix.kjq.push;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.StartupScreens;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.profile.ui.activity.NotifySetActivity;
import com.eltetix.kjq.userlogin.ui.activity.SplashActivity;

import org.android.agoo.common.AgooConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Push (J03.9): a tapped notification reaches the post it names through splash and main screen; the helper opens this app's notification settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushClickTest extends StartupScreens {

    @Test
    public void tappedNotificationOpensItsPost() throws Exception {
        signIn("13800000309");
        cacheGames();
        SPUtils.getInstance().put(SplashActivity.PRIVACY_CURRENT_VERSION, 1);
        // The custom field is itself a JSON string, escaped inside the outer message; it names
        // PostDetailActivity and carries postId as the string "4321".
        String body = "{\"display_type\":\"notification\",\"body\":{\"title\":\"新回复\",\"after_open\":\"go_custom\","
                + "\"custom\":\"{\\\"activity\\\":\\\"PostDetailActivity\\\",\\\"postId\\\":\\\"4321\\\"}\"}}";
        Intent tap = new Intent(app, PushClickActivity.class).putExtra(AgooConstants.MESSAGE_BODY, body);
        PushClickActivity click = Robolectric.buildActivity(PushClickActivity.class, tap).setup().get();

        // The splash must be told it was started from a push, through its "from" extra.
        SplashActivity splash = follow(click);
        assertEquals("push", splash.getIntent().getStringExtra("from"));
        Activity main = follow(splash);
        assertEquals(MainActivity.class, main.getClass());
        Intent post;
        // The main screen may start other activities first, so started intents are taken one by
        // one until one targets PostDetailActivity.
        do {
            post = started(main);
        } while (!post.getComponent().getClassName().equals(PostDetailActivity.class.getName()));
        // The id sent as a string in the message has to arrive as the long 4321.
        assertEquals(4321L, post.getLongExtra("postId", 0));
    }

    @Test
    public void pushSwitchOpensThisAppsNotificationSettings() throws Exception {
        signIn("13800000316");
        NotifySetActivity notify = Robolectric.buildActivity(NotifySetActivity.class).setup().get();
        // A raw ACTION_UP touch at (0,0) is dispatched to the switch's view rather than calling
        // performClick.
        notify.findViewById(R.id.switch_click).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent settings = started(notify);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
