/*
 * Exposes the list and the frame that hosts the empty layout as final fields. A subclass fills
 * them once through the protected constructor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of RecyclerEmptyBinding: a list with an included empty layout in its container.
 */
public abstract class RecyclerEmptyBindingBase extends ViewDataBinding {
    /**
     * Only the container reference is held here; nothing in this class adds or removes its
     * children.
     */
    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final RecyclerView recyclerviewZs;

    protected RecyclerEmptyBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout emptyContainer, RecyclerView recyclerviewZs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContainer = emptyContainer;
        this.recyclerviewZs = recyclerviewZs;
    }
}
