/*
 * Robolectric tests of BaseViewModel and AppManager under BaseApplication. One test checks that
 * startActivity publishes the class and bundle on the start-activity event. Another checks that
 * onCommonListError either steps back a page or shows the error page. A third checks that
 * getTopActivity passes over a finishing activity while currentActivity does not.
 */
package com.eltetix.basiclib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;

import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.PageState;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The base view model (J01.2): screens started with their extras, later pages asked again, the top screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseViewModelTest {

    /**
     * Each test builds its own view model on the Robolectric application, so no list or page state
     * carries from one test to the next.
     */
    private BaseViewModel<BaseModel> viewModel() {
        return new BaseViewModel<>(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startActivityHandsTheScreenTheClassAndBundleUnderTheKeysItReads() {
        BaseViewModel<BaseModel> vm = viewModel();
        Bundle bundle = new Bundle();
        bundle.putString("title", "t");

        vm.startActivity(Activity.class, bundle);

        Map<String, Object> params = vm.getUC().getStartActivityEvent().getValue();
        // The very same objects, not equal copies, are expected under ParameterField.CLASS and
        // ParameterField.BUNDLE.
        assertSame(Activity.class, params.get(BaseViewModel.ParameterField.CLASS));
        assertSame(bundle, params.get(BaseViewModel.ParameterField.BUNDLE));
    }

    @Test
    public void aFailedLaterPageIsAskedAgainAndAnEmptyListShowsTheErrorPage() {
        BaseViewModel<BaseModel> vm = viewModel();
        vm.commonObservableList.add(new MultiItemViewModel<>(vm));
        // With items already shown and page 3 being loaded, a failure steps back to page 2 so the
        // next load more asks for page 3 again. It also finishes load more with FALSE and leaves
        // the page state untouched.
        vm.commonPageIndex = 3;

        vm.onCommonListError(new RuntimeException("timeout"));

        assertEquals(2, vm.commonPageIndex);
        assertEquals(Boolean.FALSE, vm.getUC().getFinishLoadMore().getValue());
        assertNull(vm.pageState.getCurrentVal());

        BaseViewModel<BaseModel> empty = viewModel();
        // With no items and a null error, the index ends at 1 and the error page shows; a later
        // content packet then replaces it.
        empty.onCommonListError(null);

        assertEquals(1, empty.commonPageIndex);
        assertEquals(PageState.ERROR, empty.pageState.getCurrentVal().pageState);
        empty.updatePageState(PageStatePacket.content());
        assertEquals(PageState.CONTENT, empty.pageState.getCurrentVal().pageState);
    }

    @Test
    public void theTopScreenSkipsOneThatIsFinishing() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        // AppManager is shared across tests, so the finally block removes both activities and
        // later tests see the stack as before.
        AppManager manager = AppManager.getAppManager();
        manager.addActivity(first.get());
        manager.addActivity(second.get());
        try {
            second.get().finish();

            // currentActivity returns the last one added even while it is finishing, whereas
            // getTopActivity skips it and returns the first.
            assertSame(second.get(), manager.currentActivity());
            assertSame(first.get(), manager.getTopActivity());
            first.get().finish();
            // Once both are finishing, no live activity of that class remains.
            assertFalse(manager.activityClassIsLive(Activity.class));
        } finally {
            manager.removeActivity(first.get());
            manager.removeActivity(second.get());
        }
    }
}
