/*
 * Exposes the four views of a pull-to-refresh list layout as final fields and holds a bindable
 * view model whose setter a subclass implements. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with the fragment_received_tools layout id. The
 * factories differ only in parent, attach flag and binding component, and the forms without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.ui.viewmodel.RepliesToolViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the fragment_received_tools layout: the tool-notice list in a refresh layout with a header and a footer.
 */
public abstract class RepliesToolBinding extends ViewDataBinding {
    @NonNull
    public final KrClassicsFooter footer;

    @NonNull
    public final KRRefreshHead header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Bindable
    protected RepliesToolViewModel viewModel;

    /**
     * The subclass looks up the views and passes them in here. They are stored once in final
     * fields and cannot be swapped later. _localFieldCount is the number of observable slots the
     * subclass listens to.
     */
    protected RepliesToolBinding(Object _bindingComponent, View _root, int _localFieldCount, KrClassicsFooter footer, KRRefreshHead header, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Subclasses implement this, and getViewModel returns only what they store in viewModel.
     */
    public abstract void setViewModel(@Nullable RepliesToolViewModel viewModel);

    @Nullable
    public RepliesToolViewModel getViewModel() {
        // Null until a view model has been set.
        return viewModel;
    }

    @NonNull
    public static RepliesToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form called with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RepliesToolBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // view hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RepliesToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RepliesToolBinding>inflateInternal(inflater, R.layout.fragment_received_tools, null, false, component);
    }

    @Deprecated
    @NonNull
    public static RepliesToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RepliesToolBinding>inflateInternal(inflater, R.layout.fragment_received_tools, root, attachToRoot, component);
    }

    /**
     * The view must be the root of an already inflated fragment_received_tools layout.
     */
    public static RepliesToolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RepliesToolBinding bind(@NonNull View view, @Nullable Object component) {
        return (RepliesToolBinding) bind(component, view, R.layout.fragment_received_tools);
    }
}
