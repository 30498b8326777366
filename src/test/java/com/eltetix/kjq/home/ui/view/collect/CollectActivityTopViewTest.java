/*
 * Shows the collection-activity banner in a plain activity. It registers an open action that
 * counts its calls, then starts the banner with a title. It checks the title text and that the
 * line image has a drawable, then taps the banner's first child and expects exactly one call.
 */
package com.eltetix.kjq.home.ui.view.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J05.6: the banner of a collection activity above a post shows the activity's title over its
 * dashed rule, and a tap on it opens the activity page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CollectActivityTopViewTest {

    @Test
    public void theBannerShowsTheTitleAndATapOpensTheActivityPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CollectActivityTopView banner = new CollectActivityTopView(activity);
        activity.setContentView(banner);
        AtomicInteger opened = new AtomicInteger();
        // The action is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        banner.setH5Action(() -> {
            opened.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });

        banner.start("创作大赛");

        assertEquals("创作大赛", ((TextView) banner.findViewById(R.id.title_text)).getText().toString());
        assertNotNull(((ImageView) banner.findViewById(R.id.line_image)).getDrawable());
        // The tap goes to the first child, not to the banner view itself.
        banner.getChildAt(0).performClick();
        assertEquals(1, opened.get());
    }
}
