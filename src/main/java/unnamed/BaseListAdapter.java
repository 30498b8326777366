/*
 * Base RecyclerView adapter whose items live in an AsyncListDiffer. Submitted lists are diffed by
 * the differ, which reports updates through an AdapterUpdateCallback built on this adapter. Item
 * lookup and count always read the differ's current list. Each constructor registers the same
 * listener, which forwards every list commit to the overridable onCurrentListChanged.
 */
package unnamed;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adapter that keeps its items in a {@link AsyncListDiffer} and forwards list changes to subclasses.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Held in a field so that both constructors attach this one instance to their differ.
     */
    private final AsyncListDiffer.ListListener<T> listChangeListener = new AsyncListDiffer.ListListener<T>() {
        @Override
        public void onCurrentListChanged(@NonNull List<T> previousList, @NonNull List<T> currentList) {
            BaseListAdapter.this.onCurrentListChanged(previousList, currentList);
        }
    };
    public final AsyncListDiffer<T> differ;

    public BaseListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this.differ = new AsyncListDiffer<>(new AdapterUpdateCallback(this), (new AsyncDifferConfig.Builder<T>(diffCallback)).build());
        this.differ.addListListener(this.listChangeListener);
    }

    public T getItem(int position) {
        // position must lie within the current list, or List.get throws IndexOutOfBoundsException.
        return this.differ.getCurrentList().get(position);
    }

    @NonNull
    public List<T> getCurrentList() {
        return this.differ.getCurrentList();
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    public void submitList(@Nullable List<T> list) {
        this.differ.submitList(list);
    }

    public void submitList(@Nullable List<T> list, @Nullable Runnable commitCallback) {
        // The differ is given commitCallback to run once this list has been committed.
        this.differ.submitList(list, commitCallback);
    }

    public BaseListAdapter(@NonNull AsyncDifferConfig<T> config) {
        this.differ = new AsyncListDiffer<>(new AdapterUpdateCallback(this), config);
        this.differ.addListListener(this.listChangeListener);
    }

    /**
     * Empty by default; subclasses override it to react after each commit, receiving both the
     * previous and the current list.
     */
    public void onCurrentListChanged(@NonNull List<T> previousList, @NonNull List<T> currentList) {
    }
}
