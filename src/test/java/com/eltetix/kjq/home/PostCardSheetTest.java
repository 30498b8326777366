package com.eltetix.kjq.home;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static com.eltetix.kjq.home.FeedTestSupport.awaitShown;
import static com.eltetix.kjq.home.FeedTestSupport.clickText;
import static com.eltetix.kjq.home.FeedTestSupport.findText;
import static com.eltetix.kjq.home.FeedTestSupport.shows;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.FeedRoutes;
import unnamed.BlockUtil;
import unnamed.OfficialWaterFragment;
import unnamed.OffItemTwoImgBinding;

/**
 * A forum card's actions sheet: shielding the post (J05.8) puts it in the local shield table
 * (table_shield_record) after the server keeps the block; "not interested" (J04.6) is reported and
 * takes the card out of the list.
 */
@RunWith(RobolectricTestRunner.class)
// the Weibo SDK of the sheet loads a native library; instrumented, its loading is a no-op
@Config(application = BaseApplication.class, instrumentedPackages = "com.weibo.ssosdk")
public class PostCardSheetTest {
    private FeedTestSupport support;

    /** Opens the game's forum page, the forum's tab, and the actions sheet of the post's card. */
    private View openSheet(String forum, String title) throws Exception {
        support = new FeedTestSupport();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OfficialWaterFragment.newInstance(2)).commitNow();
        View page = host.findViewById(android.R.id.content);
        awaitShown(page, "官方资讯帖子");
        clickText(page, forum);
        awaitShown(page, title);
        OffItemTwoImgBinding card = DataBindingUtil.findBinding(findText(page, title));
        card.ivOption.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽"));
        return page;
    }

    @Test
    public void aShieldedPostGoesIntoTheShieldTable() throws Exception {
        openSheet("官方资讯", "官方资讯帖子3");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽");
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        long postId = Long.parseLong((String) support.post("官方资讯帖子3").get("id"));
        await(() -> BlockUtil.isBlack(postId));
    }

    @Test
    public void notInterestedIsReportedAndLeavesTheList() throws Exception {
        View page = openSheet("综合讨论", "综合讨论帖子3");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不感兴趣");
        String postId = (String) support.post("综合讨论帖子3").get("id");
        await(() -> !support.server.state.where(FeedRoutes.UNLIKE_REPORTS, "postId", postId).isEmpty());
        await(() -> findText(page, "综合讨论帖子3") == null);
    }
}
