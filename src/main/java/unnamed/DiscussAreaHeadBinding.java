/*
 * Base binding for the block above a forum's post list. It holds the list of pinned posts, the
 * three sort options with their layout, and a top view. It also carries two bound variables: the
 * adapter for the pinned list and a filter item view model. The static helpers inflate or bind
 * R.layout.discuss_area_head with DataBindingUtil's default component, and a subclass implements
 * the two setters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.kjq.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding for R.layout.discuss_area_head: the pinned posts and the sort options above a forum list.
 */
public abstract class DiscussAreaHeadBinding extends ViewDataBinding {
    @NonNull
    public final TextView defaultSelectText;

    @NonNull
    public final TextView newSelectText;

    @NonNull
    public final TextView plySelectText;

    @NonNull
    public final ConstraintLayout postSortLayout;

    @NonNull
    public final RecyclerView filterRecyclerView;

    @NonNull
    public final View top;

    /**
     * Public and returned unchanged by getAdapter; it is null until set.
     */
    @Nullable
    public BindingRecyclerViewAdapter adapter;

    @Nullable
    public DiscussAreaFilterItemViewModel viewModel;

    /**
     * The three sort TextViews come first and share one type, so swapping them still compiles.
     * Callers must keep the parameter order so each option lands in its own field.
     */
    protected DiscussAreaHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView defaultSelectText, TextView newSelectText, TextView plySelectText, ConstraintLayout postSortLayout, RecyclerView filterRecyclerView, View top) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultSelectText = defaultSelectText;
        this.newSelectText = newSelectText;
        this.plySelectText = plySelectText;
        this.postSortLayout = postSortLayout;
        this.filterRecyclerView = filterRecyclerView;
        this.top = top;
    }

    /**
     * Abstract like setViewModel; each getter returns its public field as the subclass left it.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(@Nullable DiscussAreaFilterItemViewModel viewModel);

    @Nullable
    public DiscussAreaFilterItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DiscussAreaHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DiscussAreaHeadBinding>inflateInternal(inflater, R.layout.discuss_area_head, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscussAreaHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    public static DiscussAreaHeadBinding bind(@NonNull View view) {
        // ViewDataBinding.bind returns the general type, so the result is cast to this class for
        // the layout id given.
        return (DiscussAreaHeadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.discuss_area_head);
    }
}
