/*
 * Wraps the fragment_received_like layout, giving typed access to a SmartRefreshLayout, header and
 * footer views, a RecyclerView and a bindable ReceivedLikeViewModel. Instances come from inflating
 * the layout or from binding a view that was inflated from it. Overloads missing a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward, ending in
 * ViewDataBinding.inflateInternal or the base bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.ui.viewmodel.ReceivedLikeViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ReceivedLikeBinding extends ViewDataBinding {
    @NonNull
    public final KrClassicsFooter footer;

    @NonNull
    public final KRRefreshHead header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Source for getViewModel; assignment is left to setViewModel implementations, since this
     * class never writes it.
     */
    @Bindable
    public ReceivedLikeViewModel mViewModel;

    /**
     * Saves the four views after the base constructor takes the component, root and local field
     * count.
     */
    public ReceivedLikeBinding(Object _bindingComponent, View _root, int _localFieldCount, KrClassicsFooter footer, KRRefreshHead header, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable ReceivedLikeViewModel viewModel);

    @Nullable
    public ReceivedLikeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ReceivedLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
        // Supplies the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReceivedLikeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false through the component overload, so the
        // caller must attach the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReceivedLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<ReceivedLikeBinding>inflateInternal(inflater, R.layout.fragment_received_like, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ReceivedLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root before returning.
        return ViewDataBinding.<ReceivedLikeBinding>inflateInternal(inflater, R.layout.fragment_received_like, root, attachToRoot, component);
    }

    public static ReceivedLikeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReceivedLikeBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind result for the fragment_received_like layout id.
        return (ReceivedLikeBinding)bind(component, view, R.layout.fragment_received_like);
    }
}
