package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A list's exposure events (J02.5): reported once an item is shown past the threshold, again only after it
 * has left the screen and come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExposureTrackerTest {

    static class Item implements ExposureItem {
        int shows;

        @Override
        public void trackShow() {
            shows++;
        }
    }

    @Test
    public void itemsReportWhenShownEnoughAndAgainAfterLeaving() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            items.add(new Item());
        }
        RecyclerView list = show(activity, items, new LinearLayoutManager(activity));

        ExposureTracker tracker = new ExposureTracker(0.7f);
        tracker.bindList(items);
        tracker.bindRecyclerView(list);
        // rows 0 and 1 are whole, row 2 shows half of itself
        assertEquals(1, items.get(0).shows);
        assertEquals(1, items.get(1).shows);
        assertEquals(0, items.get(2).shows);

        tracker.checkExposure(list);
        assertEquals(1, items.get(0).shows);

        list.scrollBy(0, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        tracker.checkExposure(list);
        assertEquals(1, items.get(10).shows);
        list.scrollBy(0, -1000);
        shadowOf(Looper.getMainLooper()).idle();
        tracker.checkExposure(list);
        assertEquals(2, items.get(0).shows);
    }

    @Test
    public void aGridWithAnEmptyColumnStillReports() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Item> items = new ArrayList<>();
        items.add(new Item());
        RecyclerView list = show(activity, items, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        ExposureTracker tracker = new ExposureTracker(0.7f);
        tracker.bindList(items);
        // one post: the second column holds nothing
        tracker.bindRecyclerView(list);
        assertEquals(1, items.get(0).shows);
    }

    /** The events queue (TrackQueueManager) batches only the events it is given: once made, it makes up none of its own. */
    @Test
    public void theEventsQueueMakesUpNoEvents() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        TrackQueueManager.getInstance();
        // two seconds on the main thread, then the queue's worker has handled all it was handed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (TrackQueueManager.class.getSimpleName().equals(looper.getThread().getName())) {
                shadowOf(looper).idle();
            }
        }
        // no batch is kept for upload
        assertNull(MMKV.mmkvWithID("SP_NAME").getString(TrackQueueManager.ALL_TRACK_KEY, null));
    }

    /** A list of 100px rows for items, 300x250 on the activity's screen, laid out. */
    private static RecyclerView show(Activity activity, List<Item> items, RecyclerView.LayoutManager layout) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layout);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(300, 250));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
