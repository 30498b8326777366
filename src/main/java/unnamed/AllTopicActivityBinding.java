/*
 * Declares the all-topic screen's views as final fields that a subclass fills once through the
 * constructor, plus a view model field. setViewModel is left to the subclass. getViewModel returns
 * only what that subclass stores in viewModel. The @Bindable annotation gives the property an id
 * for change notification.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.home.ui.viewmodel.AllTopicViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_all_topic (AllTopicActivity): the collapsing header with its picture and
 * title, the white bar shown once collapsed, and the topic list in its refresh layout.
 */
public abstract class AllTopicActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final KrClassicsFooter classicsFooter;
    @NonNull
    public final CollapsingToolbarLayout statusBarBg;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final KRRefreshHead materialHeader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout collapsedTitle;
    /**
     * Protected so a subclass's setViewModel can assign it; it is null until one is set.
     */
    @Bindable
    protected AllTopicViewModel viewModel;

    /**
     * headerImage and backImage are both ImageViews, so swapping them would compile but fill the
     * wrong fields.
     */
    protected AllTopicActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
            ImageView headerImage, KrClassicsFooter classicsFooter, CollapsingToolbarLayout statusBarBg,
            TextView titleText, ImageView backImage, KRRefreshHead materialHeader, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout, FrameLayout collapsedTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.headerImage = headerImage;
        this.classicsFooter = classicsFooter;
        this.statusBarBg = statusBarBg;
        this.titleText = titleText;
        this.backImage = backImage;
        this.materialHeader = materialHeader;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.collapsedTitle = collapsedTitle;
    }

    /**
     * Abstract, so the subclass decides how a new model is stored and applied.
     */
    public abstract void setViewModel(@Nullable AllTopicViewModel viewModel);

    @Nullable
    public AllTopicViewModel getViewModel() {
        // Returns null before any model has been stored.
        return viewModel;
    }
}
