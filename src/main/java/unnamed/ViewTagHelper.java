/*
 * Attaches a value to a view under an integer key and returns the value it replaces. On API 14 and
 * above it uses the view's own keyed tags; below that it keeps a per-key WeakHashMap of weak
 * references, so the store holds neither the view nor the value alive.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * view 에 특정 데이터를 부착하고 view의 기록을 파기하도록 도와준다
 */
public class ViewTagHelper {
    /**
     * Each key maps to its own map from view to a weak reference of the value; every access is
     * guarded by locking this array.
     */
    private static final SparseArray<WeakHashMap<View, WeakReference<?>>> listenerStore = new SparseArray<>();

    @SuppressWarnings("unchecked")
    public static <T> T getListener(View view, int key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return (T) view.getTag(key);
        } else {
            synchronized (listenerStore) {
                WeakHashMap<View, WeakReference<?>> viewRefs = listenerStore.get(key);
                // Null is returned when nothing was stored under the key, nothing was stored for
                // the view, or the value has already been collected.
                if (viewRefs == null) {
                    return null;
                }
                WeakReference<?> ref = viewRefs.get(view);
                if (ref == null) {
                    return null;
                }
                return (T) ref.get();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Object toReturn = view.getTag(key);
            view.setTag(key, listener);
            return (T) toReturn;
        } else {
            synchronized (listenerStore) {
                WeakHashMap<View, WeakReference<?>> viewRefs = listenerStore.get(key);
                if (viewRefs == null) {
                    viewRefs = new WeakHashMap<>();
                    listenerStore.put(key, viewRefs);
                }
                WeakReference<?> toReturn;
                // Passing null removes the view's entry; for example, storing A and then B returns
                // A, and storing null next returns B and clears the entry.
                if (listener == null) {
                    toReturn = viewRefs.remove(view);
                } else {
                    toReturn = viewRefs.put(view, new WeakReference<>(listener));
                }
                // The previous value, read through its weak reference, can itself be null if it
                // was collected.
                if (toReturn == null) {
                    return null;
                }
                return (T) toReturn.get();
            }
        }
    }

}
