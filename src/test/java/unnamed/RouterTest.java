/*
 * Tests the module router with fixture providers. setUp empties the shared static lists and calls
 * Router's init with the test application and a map of module names. Each test then checks which
 * providers the Base constructor and onCreate recorded, and what AppRouter's find and findSync
 * return for each interface. Only the eager interface should be built during init.
 */
package unnamed;

import com.eltetix.basiclib.base.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eltetix.router.IAppLike;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The module router (J01.3): eager providers at init, lazy ones on first lookup, skipped modules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RouterTest {
    /**
     * Every Base constructor appends here, so the size counts the providers built so far. It is
     * static so that instances the test never constructs itself still reach it.
     */
    static final List<Object> created = new ArrayList<>();
    /**
     * Each onCreate call appends the Application it was handed, so this list shows which providers
     * have been started and with what.
     */
    static final List<Application> onCreateApps = new ArrayList<>();

    public interface IEager extends IAppLike {
    }

    public interface ILazy extends IAppLike {
    }

    public interface ISkipped extends IAppLike {
    }

    public static class Base implements IAppLike {
        public Base() {
            created.add(this);
        }

        @Override
        public void onCreate(Application application) {
            onCreateApps.add(application);
        }

        @Override
        public void onStop() {
        }
    }

    public static class EagerImpl extends Base implements IEager {
    }

    public static class LazyImpl extends Base implements ILazy {
    }

    public static class SkippedImpl extends Base implements ISkipped {
    }

    private Application app;

    @Before
    public void setUp() {
        // Both lists are static, so they are emptied before each init. Otherwise the counts from
        // an earlier test in the same run would carry over.
        created.clear();
        onCreateApps.clear();
        app = RuntimeEnvironment.getApplication();
        ConcurrentHashMap<String, Integer> modules = new ConcurrentHashMap<>();
        modules.put("routerfixture", 4);
        modules.put("routerskipped", 1);
        modules.put("nosuchmodule", 0);
        Router.getInstance().init(app, modules);
    }

    @Test
    public void initCreatesEagerProvidersAndFindHandsThemOut() {
        // Right after setUp's init only the eager provider exists: one creation, and its onCreate
        // got the test application.
        assertEquals(1, created.size());
        assertTrue(created.get(0) instanceof EagerImpl);
        assertSame(app, onCreateApps.get(0));

        // find gives an RxJava stream, and blockingFirst waits for its first item. That item must
        // be the very instance built at init, and findSync must return the same one.
        IEager found = AppRouter.getInstance().find(IEager.class).blockingFirst();
        assertSame(created.get(0), found);
        assertSame(found, AppRouter.getInstance().findSync(IEager.class));
    }

    @Test
    public void lazyProviderIsCreatedOnFirstLookupOnly() {
        ILazy lazy = AppRouter.getInstance().find(ILazy.class).blockingFirst();
        assertTrue(lazy instanceof LazyImpl);
        // Two calls are expected: one from the eager provider at init and one from the lazy
        // provider on this lookup (1 + 1).
        assertEquals(2, onCreateApps.size());
        assertSame(lazy, AppRouter.getInstance().findSync(ILazy.class));
        // The findSync above built nothing new, so the count is still the eager provider plus this
        // lazy one.
        assertEquals(2, created.size());
    }

    @Test
    public void modulesNotFlaggedAsComponentsAreNotLoaded() {
        assertNull(AppRouter.getInstance().findSync(ISkipped.class));
        // materialize turns the stream's error into a notification item, so blockingFirst returns
        // it instead of throwing and getError reads the failure.
        Throwable error = AppRouter.getInstance().find(ISkipped.class).materialize().blockingFirst().getError();
        assertTrue(error.getMessage().contains("provider not found"));
    }
}
