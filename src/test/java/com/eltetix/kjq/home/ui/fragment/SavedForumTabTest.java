package com.eltetix.kjq.home.ui.fragment;

import static com.eltetix.kjq.home.FeedTestSupport.awaitShown;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.home.FeedTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.OfficialWaterFragment;

/**
 * (J04.4) A game's page opens on the chosen forum, not only the first one, and loads its posts:
 * the forum the main screen is opened on (a link or widget hands it on), and the forum stored as
 * the current one when the page opens before its tabs are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SavedForumTabTest {

    @Before
    public void setUp() throws Exception {
        new FeedTestSupport();
    }

    @Test
    public void theMainScreenOpensOnTheForumItIsGiven() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.BUNDLE_FORCE_GAME_ID, 3);
        intent.putExtra(MainActivity.BUNDLE_FORCE_PLATE_ID, 33);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        awaitShown(main.getWindow().getDecorView(), "这是潮汐回响攻略心得的第3篇帖子");
    }

    @Test
    public void aStoredForumLoadsWhenThePageOpens() throws Exception {
        SPUtils.getInstance().put("BDC_SELECT_PLATE_ID", 23);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OfficialWaterFragment.newInstance(2)).commitNow();
        View page = host.findViewById(android.R.id.content);
        awaitShown(page, "这是星穹彼岸攻略心得的第3篇帖子");
    }
}
