/*
 * Immutable value describing one list-view scroll callback: the list, its first visible position,
 * the visible and total item counts, and the scroll state. create forwards to the
 * AutoValue-generated subclass, which supplies equals, hashCode and toString over these five
 * properties.
 */
package unnamed;

import android.widget.AbsListView;

import com.google.auto.value.AutoValue;
import androidx.annotation.NonNull;
import androidx.annotation.CheckResult;

/**
 * A scroll event on a {@link android.widget.AbsListView}.
 */
@AutoValue
public abstract class ListViewScrollEvent {

    /**
     * The view whose scroll state has changed.
     */
    @NonNull
    public abstract AbsListView view();

    public abstract int firstVisibleItem();

    public abstract int visibleItemCount();

    public abstract int totalItemCount();

    public abstract int scrollState();

    @CheckResult
    @NonNull
    public static ListViewScrollEvent create(AbsListView view,
            int firstVisibleItem,
            int visibleItemCount,
            int totalItemCount,
            int scrollState) {
        return new AutoValue_ListViewScrollEvent(
                view, firstVisibleItem, visibleItemCount, totalItemCount, scrollState);
    }
}
