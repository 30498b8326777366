/*
 * Holds the list screen's two views, the empty-state TextView and the RecyclerView, as final
 * fields set once by the subclass constructor. It declares no bindable variables.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of EmptyRecycleBinding: a list with an empty-state text.
 */
public abstract class EmptyRecycleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView empty;

    @NonNull
    public final RecyclerView recycle;

    protected EmptyRecycleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView empty, RecyclerView recycle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.recycle = recycle;
    }
}
