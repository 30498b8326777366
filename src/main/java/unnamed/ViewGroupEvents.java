/*
 * Static entry point that wraps a ViewGroup in an RxJava observable of child change events.
 */
package unnamed;

import android.view.ViewGroup;

import io.reactivex.Observable;
import androidx.annotation.NonNull;
import androidx.annotation.CheckResult;

/**
 * Static factory methods for creating {@linkplain Observable observables} for {@link ViewGroup}.
 */
public final class ViewGroupEvents {

    private ViewGroupEvents() {
        // Throws even when reached by reflection, so no instance can exist.
        throw new AssertionError("No instances.");
    }

    /**
     * 创建一个可观察的对象，发出一个与child的变化对应的事件。
     */
    @CheckResult
    @NonNull
    public static Observable<ViewGroupChangeEvent> changeEvents(@NonNull ViewGroup viewGroup) {
        MainThreadChecker.checkNotNull(viewGroup, "viewGroup == null");
        return new ViewGroupChangeObservable(viewGroup);
    }
}
