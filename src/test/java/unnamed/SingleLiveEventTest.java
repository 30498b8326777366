/*
 * Checks that SingleLiveEvent delivers a set value to the observer present at the time and not to
 * one added later. It uses a lifecycle owner pushed straight to RESUMED, so observers are active
 * as soon as they register.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The one-shot event of the base framework (J01.2): delivered once, to one observer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SingleLiveEventTest {

    /**
     * LiveData delivers only to owners that are at least STARTED. Moving the registry to RESUMED
     * makes delivery happen at once, without an activity.
     */
    private static LifecycleOwner resumedOwner() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }

    @Test
    public void anEventReachesOneObserverOnceAndIsNotReplayedToALaterOne() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> later = new ArrayList<>();
        LifecycleOwner owner = resumedOwner();

        event.observe(owner, first::add);
        event.setValue("finish");
        // A screen that starts observing afterwards (a rebuilt view) must not finish again.
        event.observe(owner, later::add);
        // From here on the later observer is registered, so whatever call() emits may reach either
        // observer.
        event.call();

        // Two deliveries are expected in all: "finish" to the first observer, plus the one from
        // call().
        assertEquals(2, first.size() + later.size());
        assertEquals("finish", first.get(0));
        // The later observer must never receive the earlier "finish" value, however many items it
        // got.
        assertEquals(0, later.stream().filter("finish"::equals).count());
    }
}
