/*
 * Keeps a duplicate-free list of lifecycle components and calls create or destroy on each in
 * registration order. Exceptions are logged rather than thrown, so one failing component does not
 * stop the rest.
 */
package unnamed;

import com.eltetix.basiclib.utils.KLog;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class LifeCycleManager {

    private final String tag = LifeCycleManager.class.getSimpleName();

    /**
     * Copy-on-write, so register or clear during create or destroy cannot break the loop, which
     * walks a snapshot.
     */
    public final CopyOnWriteArrayList<LifecycleComponent> lifeCycles = new CopyOnWriteArrayList<>();

    private void safeInvoke(Function0<Unit> action) {
        try {
            action.invoke();
        } catch (Exception exception) {
            KLog.e(tag, "error ->" + exception);
        }
    }

    public final void create() {
        for (LifecycleComponent lifeCycle : lifeCycles) {
            safeInvoke(() -> {
                lifeCycle.onCreate();
                return Unit.INSTANCE;
            });
        }
    }

    public final void destroy() {
        for (LifecycleComponent lifeCycle : lifeCycles) {
            safeInvoke(() -> {
                lifeCycle.onDestroy();
                return Unit.INSTANCE;
            });
        }
        // Cleared after destroy, so components must register again before the next create.
        lifeCycles.clear();
    }

    public final void register(LifecycleComponent lifeCycle) {
        if (!lifeCycles.contains(lifeCycle)) {
            lifeCycles.add(lifeCycle);
        }
    }
}
