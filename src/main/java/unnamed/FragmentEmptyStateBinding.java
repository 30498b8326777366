/*
 * Abstract binding holding the views of a list screen with an empty state. A RelativeLayout
 * contains the empty picture and its text beside the RecyclerView. It has no variables, so
 * whatever drives it sets these views directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of EmptyStateBinding: a list with an empty state (picture and text).
 */
public abstract class FragmentEmptyStateBinding extends ViewDataBinding {
    /**
     * The container of the empty state, holding emptyImage and tvContent.
     */
    @NonNull
    public final RelativeLayout empty;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final RecyclerView recyclerviewZs;

    @NonNull
    public final TextView tvContent;

    /**
     * Stores the four views unchanged; no variables are bound.
     */
    protected FragmentEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout empty, ImageView emptyImage, RecyclerView recyclerviewZs, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.emptyImage = emptyImage;
        this.recyclerviewZs = recyclerviewZs;
        this.tvContent = tvContent;
    }
}
