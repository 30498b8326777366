/*
 * Base binding for one pinned-post row. It keeps the title view and the row's view model, and
 * inflates R.layout.discuss_area_filter_item with the default component.
 * DiscussAreaFilterItemBindingImpl fills in setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding for R.layout.discuss_area_filter_item: one pinned post above a forum list.
 */
public abstract class DiscussAreaFilterItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView topTitle;

    /**
     * Public and without a getter; the Impl reads it in executeBindings to fetch the bean and the
     * click command.
     */
    @Nullable
    public DiscussTopItemViewModel mViewModel;

    protected DiscussAreaFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView topTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topTitle = topTitle;
    }

    public abstract void setViewModel(@Nullable DiscussTopItemViewModel viewModel);

    @NonNull
    public static DiscussAreaFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The only helper here: it always passes the caller's parent and attach choice with the
        // default component.
        return ViewDataBinding.<DiscussAreaFilterItemBinding>inflateInternal(inflater, R.layout.discuss_area_filter_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
