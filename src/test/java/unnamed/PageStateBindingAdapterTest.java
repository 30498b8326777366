/*
 * Binds a page-state subject to a container that holds one content view, then checks what the
 * binding adds to the container for each state. Setup builds the activity, the container and the
 * content view, and calls bindPageState with the content id and a retry callback that records each
 * state it is given. Each test sets a packet and idles the main looper. It then finds the added
 * state view by its tag and reads that view's texts in tree order. The last test binds two
 * containers to one subject and destroys the first owner.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The common page states (J01.6): error, empty and content pages over a list, with retry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PageStateBindingAdapterTest {
    private FrameLayout container;
    private View content;
    private final LifeCycleSubject<PageStatePacket> pageState = new LifeCycleSubject<>();
    /**
     * Every state the retry callback hands back, in order. The error test expects exactly one
     * entry, ERROR, after one tap.
     */
    private final List<PageState> retries = new ArrayList<>();

    @Before
    public void setUp() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        container = new FrameLayout(activity);
        content = new View(activity);
        content.setId(View.generateViewId());
        container.addView(content);
        activity.setContentView(container);
        // The content id tells the binding which child to hide while a state page shows. The test
        // asserts that this child becomes GONE on error and VISIBLE on content.
        PageStateBindingAdapter.bindPageState(container, pageState, content.getId(), retries::add, 0);
    }

    private View stateView() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // A state page is told apart from the content by PAGE_STATE_TAG stored under the
            // state_page key. The first match is returned, or null when no state page is in the
            // container.
            if (PageStateBindingAdapter.PAGE_STATE_TAG.equals(child.getTag(com.eltetix.basiclib.R.id.state_page))) {
                return child;
            }
        }
        return null;
    }

    /**
     * Collects TextViews depth-first in child order, so index 0 is the first text in the layout
     * and index 1 the next. The error test relies on this order to find the message and the text
     * that retries.
     */
    private List<TextView> texts(View view) {
        List<TextView> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void errorShowsTheMessageAndRetryThenContentComesBack() {
        pageState.setValue(PageStatePacket.error());
        // Idling lets any work posted by the update run before the asserts read the views.
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, content.getVisibility());
        View error = stateView();
        assertNotNull(error);
        List<TextView> texts = texts(error);
        assertEquals("网络异常，请检查网络后重试", texts.get(0).getText().toString());
        // The second text is the one whose click reports a retry, and it hands back the state that
        // was showing.
        texts.get(1).performClick();
        assertEquals(1, retries.size());
        assertEquals(PageState.ERROR, retries.get(0));

        pageState.setValue(PageStatePacket.content());
        ShadowLooper.idleMainLooper();
        // Going back to content removes the state view rather than hiding it: stateView then finds
        // no tagged child at all.
        assertNull(stateView());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void emptyShowsItsTextAndARepeatOfTheStateKeepsTheView() {
        pageState.setValue(PageStatePacket.empty("还没有帖子"));
        ShadowLooper.idleMainLooper();
        View empty = stateView();
        assertEquals("还没有帖子", texts(empty).get(0).getText().toString());

        // the same state again does not rebuild the view
        pageState.setValue(PageStatePacket.empty("别的文字"));
        // A second empty packet with different text must leave the same view object in place. The
        // assert compares identity, not just content.
        ShadowLooper.idleMainLooper();
        assertEquals(empty, stateView());

        // trendEmpty counts as a different state from plain empty, so its own fixed text replaces
        // the one shown before.
        pageState.setValue(PageStatePacket.trendEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals("暂无动态，去关注感兴趣的人吧", texts(stateView()).get(0).getText().toString());
    }

    @Test
    public void statesStillReachThePageAfterAnEarlierOwnerIsDestroyed() {
        LifeCycleSubject<PageStatePacket> shared = new LifeCycleSubject<>();
        ActivityController<ComponentActivity> earlier = Robolectric.buildActivity(ComponentActivity.class).setup();
        // This earlier binding uses NO_ID, so it has no content to hide. It only shares the
        // subject with the page's binding.
        PageStateBindingAdapter.bindPageState(new FrameLayout(earlier.get()), shared, View.NO_ID, retries::add, 0);
        PageStateBindingAdapter.bindPageState(container, shared, content.getId(), retries::add, 0);
        // Destroying the first owner must not stop delivery to the second binding on the same
        // subject.
        earlier.destroy();

        shared.setValue(PageStatePacket.error());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, content.getVisibility());
    }
}
