/*
 * Declares the binding for activity_at_received and holds its footer, refresh header, list and
 * refresh layout. It also holds the AtReceivedViewModel that a generated subclass receives through
 * setViewModel. The static inflate and bind methods go through ViewDataBinding, and the default
 * component is used whenever no component is given. Callers get a concrete binding back only as
 * this abstract type.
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
import com.eltetix.kjq.information.ui.viewmodel.AtReceivedViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the activity_at_received layout: the list of posts and comments that mention the user, in a refresh layout with a header and a footer.
 */
public abstract class ReceivedBindingBase extends ViewDataBinding {
    @NonNull
    public final KrClassicsFooter footer;

    @NonNull
    public final KRRefreshHead header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Bindable
    protected AtReceivedViewModel mViewModel;

    protected ReceivedBindingBase(Object _bindingComponent, View _root, int _localFieldCount, KrClassicsFooter footer, KRRefreshHead header, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        // _localFieldCount is how many observable fields the subclass tracks, passed on to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable AtReceivedViewModel mViewModel);

    @Nullable
    public AtReceivedViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ReceivedBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReceivedBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReceivedBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ReceivedBindingBase>inflateInternal(inflater, R.layout.activity_at_received, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ReceivedBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the layout is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<ReceivedBindingBase>inflateInternal(inflater, R.layout.activity_at_received, root, attachToRoot, component);
    }

    public static ReceivedBindingBase bind(@NonNull View view) {
        // For a view already inflated from activity_at_received, such as an activity's content
        // view; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReceivedBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (ReceivedBindingBase) bind(component, view, R.layout.activity_at_received);
    }
}
