/*
 * Checks two ways into a post under Robolectric. The first resolves a web link through the package
 * manager to PostDetailPreActivity, which forwards to PostDetailActivity with the post id and
 * finishes itself. The second presses LinkTransitActivity's open button, which finishes it and
 * starts WebViewShareActivity with the same address. Neither test runs the screen that gets
 * started: both read the intent that the shadow recorded as started next.
 */
package com.eltetix.kjq.home.ui.activity;

import static com.eltetix.kjq.home.FeedTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.kjq.profile.ui.activity.PostDetailPreActivity;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The entry points of a post (J05.7): a post link from outside opens the post through the
 * trampoline; a link leaving the app asks first and opens in the web screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PostEntryPointsTest {
    /**
     * Rebuilt before each test; the first test looks up a stub post by its title through it to get
     * the id the link carries.
     */
    private FeedTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new FeedTestSupport();
    }

    @Test
    public void aPostLinkOpensThePostDetail() {
        String postId = (String) support.post("综合讨论帖子1").get("id");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.community.example/postDetail.html?postId=" + postId));
        // Resolving through the package manager exercises the manifest's intent filters, not just
        // the class, so the test fails if no filter of the trampoline matches this link.
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        assertTrue(handlers.stream().anyMatch(h -> h.activityInfo.name.equals(PostDetailPreActivity.class.getName())));
        // Resolution only proves a match, so the intent is then pinned to the trampoline to build
        // it with the same data and query string.
        link.setClass(RuntimeEnvironment.getApplication(), PostDetailPreActivity.class);
        Activity trampoline = Robolectric.buildActivity(PostDetailPreActivity.class, link).setup().get();
        Intent next = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        // The query string carries the id as text; the trampoline must turn it into a long extra,
        // and the default 0 makes a missing extra fail here.
        assertEquals(Long.parseLong(postId), next.getLongExtra("postId", 0));
        assertTrue(trampoline.isFinishing());
    }

    @Test
    public void anOutsideLinkOpensInTheWebScreenOnConfirm() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkTransitActivity.class);
        intent.putExtra("linkUrl", "https://elsewhere.example/page");
        Activity page = Robolectric.buildActivity(LinkTransitActivity.class, intent).setup().get();
        page.findViewById(R.id.open_button).performClick();
        // await idles the main looper between checks, so work posted by the click runs before
        // finishing is checked.
        await(page::isFinishing);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewShareActivity.class.getName(), next.getComponent().getClassName());
        // The address passes through unchanged, under the extra key url.
        assertEquals("https://elsewhere.example/page", next.getStringExtra("url"));
    }
}
