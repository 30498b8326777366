/*
 * Adapts a list of binder objects to a RecyclerView, where each binder supplies the layout
 * resource used as its view type and binds its own holder. setData replaces the whole list and
 * refreshes everything, while notifyItemChange finds one binder's index and refreshes only that
 * row, optionally with a payload.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ItemViewHolder> {
    public ArrayList<BaseItemBinder<? extends View>> models = new ArrayList<>(); 
 
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout resource id returned by getItemViewType, so it is inflated
        // directly; attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        // Every bind, full or partial, is delegated to the binder at this position together with
        // the payload list.
        models.get(position).onBindViewHolder(holder, payloads);
    }

    @Override
    public int getItemCount() {
        return models.size(); 
    }
     

    @Override
    public int getItemViewType(int position) {
        return models.get(position).resId();
    }

    public ArrayList<BaseItemBinder<? extends View>> getModels() {
        return models;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View contentView;

        public final View getV() {
            return contentView;
        }

        public ItemViewHolder( View view) {
            super(view);
            contentView = view;
        }
    }

    
    public final void notifyItemChange(BaseItemBinder<? extends View> model) {
        // A null payload asks RecyclerView for a full rebind of that row.
        ModelAdapter.this.notifyItemChange(model, null);
    }

    public final void setData(List<? extends BaseItemBinder<?extends View>> models) {
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    } 


    public final void notifyItemChange(BaseItemBinder<? extends View> model, Object  changes) {
        // Binders not in the list are ignored; indexOf picks the first equal entry if one appears
        // twice.
        if (!models.contains(model)) return; 

        notifyItemChanged(models.indexOf(model), changes);
    } 
}
