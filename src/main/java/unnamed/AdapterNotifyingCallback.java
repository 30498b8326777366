/*
 * Passes every SortedList change notification straight to a RecyclerView adapter's matching notify
 * call, with the same positions and counts, so only the affected rows are redrawn. Subclasses
 * still have to supply the comparison methods that SortedList.Callback leaves abstract.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

/**
 * Forwards list change callbacks to a RecyclerView adapter.
 */
public abstract class AdapterNotifyingCallback<T2> extends SortedList.Callback<T2> {
    public final RecyclerView.Adapter adapter;

    public AdapterNotifyingCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(int position, int count) {
        this.adapter.notifyItemRangeChanged(position, count);
    }

    @Override
    public void onInserted(int position, int count) {
        this.adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        this.adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRemoved(int position, int count) {
        this.adapter.notifyItemRangeRemoved(position, count);
    }

    /**
     * This payload variant lets the adapter rebind the changed rows partially instead of fully.
     */
    @Override
    public void onChanged(int position, int count, Object payload) {
        this.adapter.notifyItemRangeChanged(position, count, payload);
    }
}
