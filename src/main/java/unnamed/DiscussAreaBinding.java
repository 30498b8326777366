/*
 * Base binding for one forum's post list screen. It keeps the refresh layout with its header and
 * footer, the two post lists and the forum's view model. The static helpers inflate or bind
 * R.layout.fragment_discuss_area with DataBindingUtil's default component. The library supplies
 * the concrete subclass, which implements setViewModel.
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
import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_discuss_area: the linear and the waterfall post lists of one forum.
 */
public abstract class DiscussAreaBinding extends ViewDataBinding {
    @NonNull
    public final KrClassicsFooter loadMoreFooter;

    @NonNull
    public final KRRefreshHead materialHeader;

    @NonNull
    public final RecyclerView multiRecyclerView;

    @NonNull
    public final RecyclerView staggeredRecyclerView;

    /**
     * The refresh layout that hosts materialHeader for pull-down and loadMoreFooter for loading
     * more.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Public, unlike the protected model fields of most bindings here, so other code can read it
     * directly as well as through getViewModel. It is null until set.
     */
    @Nullable
    public DiscussAreaViewModel mViewModel;

    protected DiscussAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, KrClassicsFooter loadMoreFooter, KRRefreshHead materialHeader, RecyclerView multiRecyclerView, RecyclerView staggeredRecyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadMoreFooter = loadMoreFooter;
        this.materialHeader = materialHeader;
        this.multiRecyclerView = multiRecyclerView;
        this.staggeredRecyclerView = staggeredRecyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The subclass stores the model and decides which views refresh from it.
     */
    public abstract void setViewModel(@Nullable DiscussAreaViewModel viewModel);

    @Nullable
    public DiscussAreaViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DiscussAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DiscussAreaBinding>inflateInternal(inflater, R.layout.fragment_discuss_area, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscussAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching; the caller adds the root where it is needed.
        return inflate(inflater, null, false);
    }

    public static DiscussAreaBinding bind(@NonNull View view) {
        // ViewDataBinding.bind returns the general type, so the result is cast to this class.
        return (DiscussAreaBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_discuss_area);
    }
}
