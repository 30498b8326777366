/*
 * Holds a confirm text view and a RecyclerView from a layout; the subclass passes them in from the
 * inflated views and nothing else is bound.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of creator_select_item (CreatorSelectView): the grid of designations to show and the
 * confirm button.
 */
public abstract class CreatorSelectItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirmView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments arrive as confirmView then recyclerView, an order the subclass must match when it
     * casts its bindings array.
     */
    protected CreatorSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView confirmView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmView = confirmView;
        this.recyclerView = recyclerView;
    }
}
