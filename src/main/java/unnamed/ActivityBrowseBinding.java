/*
 * Declares the abstract binding base for the browse-history screen. It holds the title bar (back
 * image and manage text), the SmartRefreshLayout with its KRRefreshHead header and
 * KrClassicsFooter footer, the list RecyclerView, and the empty-state frame together with the
 * nested binding of its included layout. Two bindable variables, a BindingRecyclerViewAdapter and
 * the BrowseHistoryViewModel, are set through abstract setters that a subclass implements, and
 * only the view model has a getter here.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.profile.ui.viewmodel.BrowseHistoryViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding of activity_browse (BrowseHistoryActivity): title with back and manage, the history list
 * in its refresh layout, and the empty view (layout_empty) in its frame.
 */
public abstract class ActivityBrowseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final KrClassicsFooter classicsFooter;
    @NonNull
    public final TextView tvManager;
    @NonNull
    public final KRRefreshHead materialHeader;
    @NonNull
    public final FrameLayout flEmpty;
    /**
     * This is the included layout's own binding rather than a view, so the views inside the
     * include are reached through its fields.
     */
    @NonNull
    public final EmptyLayoutBinding rlEmptyInclude;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Has no getter in this class, so only subclasses read it after setAdapter stores it.
     */
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;
    @Bindable
    protected BrowseHistoryViewModel mViewModel;

    /**
     * Each argument is stored unchanged in the field of the same role; a subclass supplies them
     * from its mapped views.
     */
    protected ActivityBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack,
            KrClassicsFooter classicsFooter, TextView tvManager, KRRefreshHead materialHeader, FrameLayout flEmpty,
            EmptyLayoutBinding rlEmptyInclude, RelativeLayout rlTitle, RecyclerView rvList, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.classicsFooter = classicsFooter;
        this.tvManager = tvManager;
        this.materialHeader = materialHeader;
        this.flEmpty = flEmpty;
        this.rlEmptyInclude = rlEmptyInclude;
        this.rlTitle = rlTitle;
        this.rvList = rvList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The adapter is declared as a bindable variable, so the list adapter comes from the binding's
     * caller rather than from this class.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    public abstract void setViewModel(@Nullable BrowseHistoryViewModel viewModel);

    @Nullable
    public BrowseHistoryViewModel getViewModel() {
        return mViewModel;
    }
}
