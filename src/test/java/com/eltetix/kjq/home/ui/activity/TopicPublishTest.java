/*
 * Runs the whole flow of publishing into a topic against the test server's state. It seeds the
 * feed data, finds the id of one topic of game 2 by its name, and opens that topic's page. It
 * presses the publish button, checks that the editor was started, and rebuilds the editor from the
 * same intent. It picks a forum, fills the body and title, and posts. It then waits for the
 * server's posts table to hold the new row, checks the topic and forum stored with it, and opens
 * the topic page again to see the post listed. topicPage and tap are the two helpers; topicPage is
 * called twice so the list is fetched anew.
 */
package com.eltetix.kjq.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.fragment.HomeTopicFragment;
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity;
import com.eltetix.kjq.trend.ui.activity.PublishTestBase;
import com.eltetix.kjq.webeditor.RichEditor;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.FeedRoutes;

/**
 * Publishing into a topic (J07.3): the topic page's publish button opens the editor with the topic
 * preset; the post published there is stored with the topic and listed on the topic's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TopicPublishTest extends PublishTestBase {

    /**
     * Builds a fresh topic page each time it is called. The table keeps topic ids as strings, but
     * the activity reads an int extra, so the id is parsed here. A null or non-numeric id throws
     * NumberFormatException before any activity exists.
     */
    private static HomeDiscuAreaActivity topicPage(String topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDiscuAreaActivity.class);
        intent.putExtra("topicId", Integer.parseInt(topicId));
        // setup() runs create, start and resume, and visible() attaches the window, so the views
        // are laid out before the test looks at them.
        return Robolectric.buildActivity(HomeDiscuAreaActivity.class, intent).setup().visible().get();
    }

    /** Taps the view showing the text, or the nearest of its parents that takes taps. */
    private static void tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // Climbs from the matching view towards the root and stops at the first view whose
            // performClick returns true, meaning it had a click listener. At the root, getParent
            // is no longer a View, so the loop ends even if nothing took the tap.
            for (View v = view; v != null && !v.performClick(); v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            }
        }
        // Recursion goes on into the children after a match too, so every view showing exactly
        // this text is tapped, and a shared ancestor can be clicked more than once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tap(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void thePublishButtonPostsIntoTheTopic() throws Exception {
        FeedRoutes.seed(server.state);
        // If no topic matches, this stays null and topicPage fails when it parses it. If several
        // topics match, the last one seen wins.
        String topicId = null;
        for (Map<String, Object> topic : server.state.table(FeedRoutes.TOPICS).values()) {
            // Integer.valueOf(2).equals matches only an Integer stored under gameId; a Long 2
            // would not match.
            if ("角色养成".equals(topic.get("topicName")) && Integer.valueOf(2).equals(topic.get("gameId"))) {
                topicId = (String) topic.get("topicId");
            }
        }
        HomeDiscuAreaActivity page = topicPage(topicId);
        await(() -> shows(page, "#角色养成#"));
        // Assumes the page's first fragment is the HomeTopicFragment; any other fragment there
        // makes the cast throw.
        Fragment head = page.getSupportFragmentManager().getFragments().get(0);
        ((HomeTopicFragment) head).binding.publishButton.performClick();

        // Reads and consumes the intent the button's click recorded; if nothing was started it is
        // null and the next line throws.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), opened.getComponent().getClassName());
        // Building the editor from the recorded intent carries the preset topic into it, which is
        // what the wait on the next line checks for.
        PublishPostActivity editor = Robolectric.buildActivity(PublishPostActivity.class, opened).setup().visible().get();
        await(() -> shows(editor, "角色养成") && shows(editor, "攻略心得"));
        tap(editor.getWindow().getDecorView(), "攻略心得");
        RichEditor body = editor.findViewById(R.id.post_editor);
        ((RichEditor.JsBridge) shadowOf(body).getJavascriptInterface("heroweb")).txtContent("<p>突破材料</p>", "突破材料", 0, 0, 0);
        ((EditText) editor.findViewById(R.id.edit_title)).setText("养成材料表");
        // publishing needs a forum: the one tapped in the editor's forum list
        assertTrue(editor.findViewById(R.id.btn_post).isEnabled());
        // Posting completes asynchronously, so the test polls the server's rows instead of
        // asserting at once.
        editor.findViewById(R.id.btn_post).performClick();
        await(() -> !server.state.where("posts", "postTitle", "养成材料表").isEmpty());
        Map<String, Object> post = server.state.where("posts", "postTitle", "养成材料表").get(0);
        // The stored topic id is compared as a string against the table's topicId.
        assertEquals(topicId, post.get("topicIdStr"));
        assertEquals(23, post.get("gameForumId"));

        // A new page instance loads the topic's list again, so the just-stored post must come from
        // the fetch.
        HomeDiscuAreaActivity again = topicPage(topicId);
        await(() -> shows(again, "养成材料表"));
        assertTrue(shows(again, "#角色养成#"));
    }
}
