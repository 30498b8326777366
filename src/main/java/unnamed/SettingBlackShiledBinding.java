/*
 * Declares the view handles of the blacklist screen's layout and two bindable variables, the view
 * model and the list adapter; a concrete subclass implements their setters. The constructor only
 * stores the views it is given. The bindable fields are protected so a subclass can write them,
 * and only the view model gets a public getter here.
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
import com.eltetix.kjq.profile.ui.viewmodel.SettingBlackShiledViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding of activity_setting_black_shiled, the blacklist (SettingBlackShiledActivity): title bar
 * with back, and the refreshable list of blocked users.
 */
public abstract class SettingBlackShiledBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backView;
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
     * Written through setViewModel and read back through getViewModel.
     */
    @Bindable
    protected SettingBlackShiledViewModel viewModel;

    /**
     * This class has no getter for the adapter; it is only written through setAdapter.
     */
    @Bindable
    protected BindingRecyclerViewAdapter adapter;

    /**
     * The local field count is forwarded unchanged, and each view is kept as a final handle in
     * parameter order.
     */
    protected SettingBlackShiledBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backView, KrClassicsFooter classicsFooter, KRRefreshHead materialHeader, FrameLayout rlTitle, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.classicsFooter = classicsFooter;
        this.materialHeader = materialHeader;
        this.rlTitle = rlTitle;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable SettingBlackShiledViewModel viewModel);

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public SettingBlackShiledViewModel getViewModel() {
        return viewModel;
    }
}
