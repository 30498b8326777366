/*
 * Two Robolectric tests on bottom-bar views. The first inflates a plain tab, binds the trend entry
 * from SkinPacket, and drives setRedTab through foreign, counted, dot-only and cleared cases,
 * reading the dot, the number view and the reported state after each. The second inflates the
 * publish button and checks that its click callback still fires after the button is removed from a
 * window and added back.
 */
package com.eltetix.kjq.home.ui.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.SkinPacket;

/** The red marks of a bottom-bar tab: a count wins over the plain dot; other tabs' marks pass it by. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class KRNavigationItemViewTest {

    @Test
    public void aTabShowsOnlyItsOwnRedMarkAndReportsItsCount() {
        // Inflated with no parent and never attached, so the checks below only read visibility and
        // text, never layout.
        KRNavigationItemView tab = (KRNavigationItemView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_navigation, null, false);
        // Binds the trend entry, which the test comments treat as tab 1, the index that
        // setRedTab's trailing arguments are matched against.
        tab.refreshData(new SkinPacket(RuntimeEnvironment.getApplication()).getTrendNav());
        View dot = tab.findViewById(R.id.red);
        TextView number = tab.findViewById(R.id.red_txt);
        assertEquals("动态", ((TextView) tab.findViewById(R.id.text)).getText().toString());

        // marks for the information and profile tabs (2, 3) leave the trend tab (1) alone
        tab.setRedTab(4, true, "4", 2, 3);
        // No mark was shown before, and one aimed at tabs 2 and 3 does not set it.
        assertFalse(tab.getIsShowRedTab());

        // A count whose text matches and that targets tab 1 shows the number view, hides the dot,
        // and makes the count readable back.
        tab.setRedTab(12, true, "12", 1);
        assertEquals(View.VISIBLE, number.getVisibility());
        assertEquals("12", number.getText().toString());
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(12, tab.getRedTabNumber());

        // without number text only the dot shows, and no count is reported
        tab.setRedTab(5, true, "", 1);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(View.GONE, number.getVisibility());
        assertTrue(tab.getIsShowRedTab());
        assertEquals(0, tab.getRedTabNumber());

        // Passing false clears the mark; the count given here is 0 as well.
        tab.setRedTab(0, false, "", 1);
        assertFalse(tab.getIsShowRedTab());
    }

    @Test
    public void thePublishButtonStillAnswersAfterItIsDetachedAndAttachedAgain() {
        // A real activity provides a content view for the button to be attached to and detached
        // from, which the plain tab above never gets.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KRNavigationSpecialItemView publish = (KRNavigationSpecialItemView) LayoutInflater.from(activity)
                .inflate(R.layout.item_special_navigation, null, false);
        List<Integer> taps = new ArrayList<>();
        // onItemClick is a Kotlin function property, so the Java lambda has to return
        // Unit.INSTANCE.
        publish.onItemClick = tab -> {
            taps.add(tab);
            return Unit.INSTANCE;
        };
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(publish);
        // The removal and re-adding run the view's detach and attach hooks once each, and the tap
        // below must still reach onItemClick after both.
        content.removeView(publish);
        content.addView(publish);
        // The tap goes to the image inside the button, and the button reports -1 rather than a tab
        // position.
        publish.findViewById(R.id.special_publish_image).performClick();
        assertEquals(List.of(-1), taps);
    }
}
