/*
 * Seeds daily tasks into the stub server's tasks table, drives the app's screens under
 * Robolectric, then polls the server's taskDone table until the task's action count appears and
 * checks the user's gold. FeedTestSupport supplies the server, the signed-in user and the polling
 * and view helpers, and a new one is built before each test. The keep-alive test moves the main
 * looper's clock forward instead of waiting in real time. The share test opens a post's detail
 * screen, opens its share dialog and taps the copy-link entry.
 */
package com.eltetix.kjq.usergrowing;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.clickText;
import static com.eltetix.kjq.home.FeedTestSupport.finishEditorPages;
import static com.eltetix.kjq.home.FeedTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.GrowthRoutes;
import stubserver.PostRoutes;

/**
 * The task reports (J10.1): three minutes on the main screen report the keep-alive task, and a
 * post's link copied from its share sheet reports the share task; each gives the task's gold.
 */
@RunWith(RobolectricTestRunner.class)
// the Weibo SDK of the share sheet loads a native library; instrumented, its loading is a no-op
@Config(application = BaseApplication.class, instrumentedPackages = "com.weibo.ssosdk")
public class TaskReportsTest {
    /**
     * Holds the stub server, its state and the signed-in user that every helper here reads; it is
     * replaced before each test.
     */
    private FeedTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new FeedTestSupport();
    }

    /** A daily task of one action that gives 5 gold. */
    private void task(int id, String action, String remark) {
        // The row is stored under the id as a string key, so a second call with the same id
        // replaces the earlier task; gainGold of 5 is the amount both tests later expect the user
        // to hold.
        Map<String, Object> task = new HashMap<>();
        task.put("id", id);
        task.put("type", "daily");
        task.put("action", action);
        task.put("remark", remark);
        task.put("skipType", 0);
        task.put("needActionTimes", 1);
        task.put("gainExp", 5);
        task.put("gainGold", 5);
        support.server.state.table("tasks").put(String.valueOf(id), task);
    }

    private Object timesDone(int id) {
        // Done counts are keyed as userId/taskId; null comes back while the server has no record,
        // which is what the keep-alive test asserts before three minutes have passed.
        Map<String, Object> done = support.server.state.table("taskDone").get(support.user.userId + "/" + id);
        return done == null ? null : done.get("times");
    }

    @Test
    public void threeMinutesOnTheMainScreenReportTheKeepAliveTask() throws Exception {
        // Task id 3 with action keepAlive is the task the main screen is expected to report.
        task(3, "keepAlive", "浏览社区3分钟");
        Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // idleFor runs the main looper's scheduled work across two minutes of fake time; nothing
        // may be reported yet, so a timer that fires early fails this test here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(null, timesDone(3));

        // Another 61 seconds brings the total to 181 s, just past three minutes; the report
        // reaches the server asynchronously, so its count is polled for rather than asserted at
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await(() -> Integer.valueOf(1).equals(timesDone(3)));
        // 5 equals the task's gainGold, and this task is the only gold source the test sets up.
        assertEquals(5, GrowthRoutes.gold(support.server.state, support.user.userId));
    }

    @Test
    public void aLinkCopiedFromThePostsShareSheetReportsTheShareTask() throws Exception {
        task(4, "share", "分享帖子");
        // addPost returns the stored post map with its id as a string, hence the parse to long for
        // the postId extra.
        Map<String, Object> post = PostRoutes.addPost(support.server.state, support.user, "分享的攻略", "<p>心得</p>", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class)
                .putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The screen is polled until finishEditorPages reports at least one page before the more
        // button is pressed.
        await(() -> finishEditorPages(screen) > 0);
        activity.findViewById(R.id.iv_more).performClick();
        // The share sheet is a dialog that can appear after the click returns, so the test waits
        // until the latest dialog shows the copy-link text.
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");

        // Task 4's done count reaching 1 shows that copying the link reported the share action to
        // the server.
        await(() -> Integer.valueOf(1).equals(timesDone(4)));
        assertEquals(5, GrowthRoutes.gold(support.server.state, support.user.userId));
    }
}
