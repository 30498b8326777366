package com.eltetix.kjq.home.ui.view;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.awaitShown;
import static com.eltetix.kjq.home.FeedTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.GrowthRoutes;

/**
 * The daily sign-in on the home page (J10.2): the game page's sign-in entry signs the user in once,
 * then shows the run of days signed; the server stand-in credits the day's gold. A sign-in the
 * server refuses (already signed today elsewhere) fetches and shows the real state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeSignInTest {

    @Test
    public void theHomeSignInEntrySignsInAndShowsTheRun() throws Exception {
        FeedTestSupport support = new FeedTestSupport();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View screen = main.getWindow().getDecorView();
        awaitShown(screen, "这是星穹彼岸官方资讯的");
        SignView entry = find(screen, SignView.class);
        View button = entry.findViewById(R.id.tv_sign);
        await(button::isShown);

        button.performClick();
        TextView days = entry.findViewById(R.id.tv_sign_days);
        await(() -> days.isShown() && "已连续签到1天".contentEquals(days.getText()));
        assertFalse(button.isShown());
        assertEquals(GrowthRoutes.SIGN_IN_GOLD, GrowthRoutes.gold(support.server.state, support.user.userId));
    }

    @Test
    public void aSignInTheServerRefusesFetchesTheRealState() throws Exception {
        FeedTestSupport support = new FeedTestSupport();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View screen = main.getWindow().getDecorView();
        awaitShown(screen, "这是星穹彼岸官方资讯的");
        SignView entry = find(screen, SignView.class);
        View button = entry.findViewById(R.id.tv_sign);
        await(button::isShown);
        // meanwhile signed in on another device: the fourth day of a run
        Map<String, Object> signedElsewhere = new HashMap<>();
        signedElsewhere.put("lastDay", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        signedElsewhere.put("continueDays", 4);
        signedElsewhere.put("totalSignInDay", 9);
        support.server.state.table("signIns").put(support.user.userId, signedElsewhere);

        button.performClick();
        TextView days = entry.findViewById(R.id.tv_sign_days);
        await(() -> days.isShown() && "已连续签到4天".contentEquals(days.getText()));
        assertEquals(0, GrowthRoutes.gold(support.server.state, support.user.userId));
    }
}
