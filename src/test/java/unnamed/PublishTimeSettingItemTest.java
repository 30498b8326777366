/*
 * Inflates a PublishTimeSettingItem into a holder, binds it, and drives its date row and the
 * picker's confirm to check which default times the item accepts. Each bind creates a new item
 * whose callback records the picked date and type into the shared picks list. A time 5 minutes or
 * 8 days ahead leaves the picker open and records nothing. A time 2 hours ahead closes the picker,
 * records one pick and updates the row's text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Timed publishing in the post settings (J06.4): the time row opens the picker, and its confirm
 * takes only a time from 10 minutes to 7 days ahead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PublishTimeSettingItemTest {
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * Each entry is {date, type} as passed to an item's callback. Picks from every item bound
     * during the test land in this one list.
     */
    private final List<Object[]> picks = new ArrayList<>();

    /**
     * The item's layout is inflated straight into the holder, which is then passed to
     * onBindViewHolder with no payloads. The constructor's 1 is what the test later expects back
     * as the pick's type.
     */
    private FrameLayout bind(Activity activity, long defaultTime) {
        PublishTimeSettingItem item = new PublishTimeSettingItem(1, "", defaultTime, (date, type) -> {
            picks.add(new Object[]{date, type});
            return Unit.INSTANCE;
        });
        FrameLayout holder = new FrameLayout(activity);
        LayoutInflater.from(activity).inflate(item.resId(), holder, true);
        item.onBindViewHolder(holder, Collections.emptyList());
        activity.setContentView(holder);
        return holder;
    }

    /** Taps the date, then the picker's confirm; returns the picker. */
    private static Dialog pickShownTime(FrameLayout holder) {
        // Advancing the main looper by a second before each tap keeps consecutive taps apart in
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        holder.findViewById(com.eltetix.qr.R.id.first).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        assertTrue(picker.isShowing());
        // Clicks the first view in the picker whose text is the confirm label. The picker stays
        // showing when the time is refused.
        clickText(picker.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Depth-first search that clicks the first TextView whose text matches and returns
     * performClick's result. Returns false when nothing matched.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void onlyATimeFromTenMinutesToSevenDaysAheadIsTaken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // clear of any click another test made on the shared double-tap gate
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        long now = System.currentTimeMillis();

        // Five minutes ahead is under the 10-minute minimum, so confirm keeps the picker open.
        Dialog soon = pickShownTime(bind(activity, now + 5 * 60 * 1000L));
        assertTrue(soon.isShowing());
        soon.dismiss();
        // Eight days ahead is past the 7-day maximum, and it is refused the same way.
        Dialog late = pickShownTime(bind(activity, now + 8 * 24 * HOUR));
        assertTrue(late.isShowing());
        late.dismiss();
        assertTrue(picks.isEmpty());

        long inTwoHours = now + 2 * HOUR;
        FrameLayout holder = bind(activity, inTwoHours);
        Dialog picker = pickShownTime(holder);

        assertFalse(picker.isShowing());
        assertEquals(1, picks.size());
        assertEquals(1, picks.get(0)[1]);
        // Both times are divided by 60000 before comparing, so only the minute has to match.
        assertEquals(inTwoHours / 60000, ((Date) picks.get(0)[0]).getTime() / 60000);
        TextView date = holder.findViewById(com.eltetix.qr.R.id.first);
        // After a pick, the row's text ends with the day_str resource.
        assertTrue(date.getText().toString().endsWith(activity.getString(R.string.day_str)));
    }
}
