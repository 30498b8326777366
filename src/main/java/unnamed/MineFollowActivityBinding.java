/*
 * Holds the resolved views of a screen with a back button, a title bar and a pull-to-refresh list,
 * plus the two bindable variables that feed it. The concrete subclass maps the layout, passes the
 * views to the constructor, implements both setters and binds the variables during
 * executeBindings.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.profile.ui.viewmodel.MineFollowViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding of activity_mine_atten, the following list (MineFollowActivity): title bar with back, and the refreshable list of the
 * view model's rows.
 */
public abstract class MineFollowActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final KrClassicsFooter classicsFooter;
    @NonNull
    public final KRRefreshHead materialHeader;
    @NonNull
    public final FrameLayout rlTitle;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Protected so the subclass can assign it in setViewModel and read it when binding the rows,
     * page state and refresh commands.
     */
    @Bindable
    protected MineFollowViewModel viewModel;

    @Bindable
    protected BindingRecyclerViewAdapter adapter;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1,
     * reserved for the view model's item list.
     */
    protected MineFollowActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, KrClassicsFooter classicsFooter, KRRefreshHead materialHeader, FrameLayout rlTitle, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.classicsFooter = classicsFooter;
        this.materialHeader = materialHeader;
        this.rlTitle = rlTitle;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable MineFollowViewModel viewModel);

    /**
     * Unlike the view model, this variable has no getter here.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public MineFollowViewModel getViewModel() {
        return viewModel;
    }
}
