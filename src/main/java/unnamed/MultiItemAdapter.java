package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of item models, each of which names its own row layout and
 * binds its row; rows can be moved (drag reorder) and removed.
 */
public class MultiItemAdapter extends RecyclerView.Adapter<MultiItemAdapter.ItemHolder> {

    /** One row: its layout and how it fills the inflated view. */
    public interface Item {
        int getLayoutId();

        void bind(View itemView);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private final List<Item> models = new ArrayList<>();

    public void setData(List<? extends Item> data) {
        models.clear();
        models.addAll(data);
        notifyDataSetChanged();
    }

    public List<Item> getModels() {
        return models;
    }

    /** Rebinds the row of item, if it is listed; payload is handed to the change notice. */
    public void notifyItemChange(Item item, Object payload) {
        int index = models.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index, payload);
        }
    }

    public void onItemMove(int from, int to) {
        if (from < 0 || to < 0 || from >= models.size() || to >= models.size()) {
            return;
        }
        models.add(to, models.remove(from));
        notifyItemMoved(from, to);
    }

    public void onItemDismiss(int position) {
        if (position < 0 || position >= models.size()) {
            return;
        }
        models.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        models.get(position).bind(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
