/*
 * Declares the views of the blocked-posts screen and its two bindable values, the view model and
 * the list adapter, for a subclass to bind. The constructor only stores the views it is handed.
 * Subclasses supply those views and implement setViewModel and setAdapter. getViewModel returns
 * the stored model, while the adapter has no getter.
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
import com.eltetix.kjq.profile.ui.viewmodel.SettingPostShiledViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding of activity_setting_post_shiled, the blocked posts (SettingPostShiledActivity): title
 * bar with back, and the refreshable list of blocked posts.
 */
public abstract class GeneratedBindingBase extends ViewDataBinding {
    /**
     * Back button in the title bar.
     */
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final KrClassicsFooter classicsFooter;
    /**
     * The header and footer of the pull-to-refresh layout around the list.
     */
    @NonNull
    public final KRRefreshHead materialHeader;
    @NonNull
    public final FrameLayout rlTitle;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Set only through the subclass's setViewModel, and null until then.
     */
    @Bindable
    protected SettingPostShiledViewModel viewModel;

    /**
     * Unlike viewModel, it has no getter.
     */
    @Bindable
    protected BindingRecyclerViewAdapter adapter;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observed local fields.
     */
    protected GeneratedBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, KrClassicsFooter classicsFooter, KRRefreshHead materialHeader, FrameLayout rlTitle, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.classicsFooter = classicsFooter;
        this.materialHeader = materialHeader;
        this.rlTitle = rlTitle;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable SettingPostShiledViewModel viewModel);

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public SettingPostShiledViewModel getViewModel() {
        // Returns what the subclass last stored, or null if nothing has been stored.
        return viewModel;
    }
}
