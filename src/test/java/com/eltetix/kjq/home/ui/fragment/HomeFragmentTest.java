/*
 * Tests the home feed on a MainActivity built by Robolectric, with a FeedTestSupport created fresh
 * before each test. theGamesPagesFollowTheUsersOrder sets the stored order itself. The other tests
 * open the home screen through openHome, which waits for the default game's news text before
 * returning. topOf and bottomOf turn views into on-screen y positions for the layout assertions.
 * Every test that starts an activity inspects the next intent recorded on MainActivity rather than
 * running the opened screen.
 */
package com.eltetix.kjq.home.ui.fragment;

import static com.eltetix.kjq.home.FeedTestSupport.awaitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.home.ui.view.home.PublishChooseView;
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.librarycommon.common.Constants;

import com.eltetix.kjq.home.entity.TopicItemBean;
import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home screen's feed (J04.1, J04.3, J04.5, J04.7): one page per game in the user's order, the
 * banner opening its post, the official news and the publish panel with the hot topics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeFragmentTest {
    /**
     * Kept so tests can read the server state, for example to resolve a post id to its title.
     */
    private FeedTestSupport support;

    @Before
    public void setUp() throws Exception {
        // Rebuilt before every test, so no test sees another's server data.
        support = new FeedTestSupport();
    }

    @Test
    public void theGamesPagesFollowTheUsersOrder() throws Exception {
        // Stores game order [3, 2] and selects channel 3. The home fragment must then select game
        // 3 and list its pages as 3 then 2.
        SPUtils.putDataList(BaseApplication.getInstance(), Constants.GAME_SORT_CONFIG, Arrays.asList(3, 2));
        SPUtils.getInstance().put("BDC_SELF_SELECT_CHANNEL_ID", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View screen = main.getWindow().getDecorView();
        awaitShown(screen, "这是潮汐回响官方资讯的");
        // The fragment manager may hold other fragments; get() throws NoSuchElementException if no
        // HomeFragment is attached.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        assertEquals(3, home.getSelectGameId());
        // Only the first two pages are compared, so extra games after them do not fail the test.
        assertEquals(Arrays.asList(3, 2), Arrays.asList(home.dataList.get(0).getGameId(), home.dataList.get(1).getGameId()));
    }

    /**
     * Waits for the default game's news text, so callers start from a screen whose feed has
     * loaded.
     */
    private MainActivity openHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        awaitShown(main.getWindow().getDecorView(), "这是星穹彼岸官方资讯的");
        return main;
    }

    @Test
    public void theBannerOpensItsPost() throws Exception {
        MainActivity main = openHome();
        View screen = main.getWindow().getDecorView();
        awaitShown(screen, "版本前瞻直播回顾");
        Banner<?, ?> banner = FeedTestSupport.find(screen, Banner.class);
        // the top bar (and its background) ends above the banner, so the home page is not covered
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bottomOf(main.findViewById(R.id.main_top_v)) <= topOf(banner));
        // The ViewPager2's first child is its internal RecyclerView. The holder at the current
        // item is the page on show; it is null if that page was not laid out.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        // The postId extra is a long, defaulting to 0 if absent; it is turned into a string to key
        // the posts table.
        assertEquals("官方资讯帖子1", support.server.state.table("posts").get(String.valueOf(next.getLongExtra("postId", 0))).get("postTitle"));
    }

    @Test
    public void theOfficialNewsAreShown() throws Exception {
        View screen = openHome().getWindow().getDecorView();
        awaitShown(screen, "周年庆活动开启");
        awaitShown(screen, "开发者访谈");
    }

    @Test
    public void thePublishPanelOffersTheHotTopics() throws Exception {
        MainActivity main = openHome();
        // Opens the publish panel.
        main.findViewById(R.id.special_publish_image).performClick();
        View screen = main.getWindow().getDecorView();
        awaitShown(screen, "新版本攻略");
        // the choices lie on the screen, below the topics
        shadowOf(Looper.getMainLooper()).idle();
        View pic = FeedTestSupport.findText(screen, "发图文");
        assertTrue(topOf(pic) > bottomOf(FeedTestSupport.findText(screen, "新版本攻略")) && bottomOf(pic) <= screen.getHeight());
        PublishChooseView panel = FeedTestSupport.find(screen, PublishChooseView.class);
        // Runs the first topic's command directly, not through a view tap.
        panel.getTopic1Click().execute();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), next.getComponent().getClassName());
        List<TopicItemBean> topics = next.getParcelableArrayListExtra("topic_list_tag");
        assertEquals("新版本攻略", topics.get(0).getTopicName());
    }

    /**
     * Uses screen coordinates, so both views in a comparison are measured in the same space.
     */
    private static int topOf(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy[1];
    }

    /**
     * For example, a view at y 120 that is 80 high ends at 200.
     */
    private static int bottomOf(View view) {
        return topOf(view) + view.getHeight();
    }
}
