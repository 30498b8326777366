package com.eltetix.kjq.home.ui.fragment;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.awaitShown;
import static com.eltetix.kjq.home.FeedTestSupport.findText;
import static com.eltetix.kjq.home.FeedTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.home.FeedTestSupport;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.PostRoutes;

import unnamed.DiscussAreaFragment;
import unnamed.OfficialWaterFragment;

/**
 * (J04.4) A forum list's filter tabs: the default order puts the most liked post first; picking
 * "最新发布" lists the newest first and is kept for that forum; "最新回复" puts the last commented first
 * and dates each card by its last reply. The three tabs sit side by side, each as wide as its word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ForumSortTest {

    @Test
    public void pickingNewestReordersTheListAndIsKept() throws Exception {
        FeedTestSupport support = new FeedTestSupport();
        support.post("官方资讯帖子2").put("likeCount", 5);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OfficialWaterFragment.newInstance(2)).commitNow();
        View page = host.findViewById(android.R.id.content);
        awaitShown(page, "最新发布");
        await(() -> "官方资讯帖子2".equals(firstCard(page)));
        // the three tabs sit side by side, each tap area as wide as its word
        int right = 0;
        for (String tab : new String[]{"默认", "最新回复", "最新发布"}) {
            View label = findText(page, tab);
            View area = ((ViewGroup) label.getParent()).getChildAt(0);
            int[] at = new int[2];
            area.getLocationInWindow(at);
            assertTrue(tab, label.getWidth() > 0 && area.getWidth() == label.getWidth() && at[0] >= right);
            right = at[0] + area.getWidth();
        }

        // the tab's tap area is the view under its label
        ((ViewGroup) findText(page, "最新发布").getParent()).getChildAt(0).performClick();
        await(() -> "官方资讯帖子3".equals(firstCard(page)));
        assertEquals(1, SPUtils.getInstance().getInt("官方资讯" + DiscussAreaFragment.sortSearchTag, 0));

        // "最新回复": the oldest post, just commented on, comes first and shows when it was replied to
        Map<String, Object> comment = PostRoutes.addComment(support.server.state, support.post("官方资讯帖子1"), support.user, "顶");
        ((ViewGroup) findText(page, "最新回复").getParent()).getChildAt(0).performClick();
        await(() -> "官方资讯帖子1".equals(firstCard(page)));
        assertTrue(texts(page).contains("回复 " + comment.get("commentTime")));
    }

    /** The title of the first post card under the filter tabs. */
    private static String firstCard(View page) {
        List<String> shown = texts(page);
        for (int i = shown.indexOf("最新发布") + 1; i < shown.size(); i++) {
            if (shown.get(i).startsWith("官方资讯帖子")) {
                return shown.get(i);
            }
        }
        return null;
    }
}
