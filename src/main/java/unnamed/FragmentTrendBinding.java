/*
 * Declares the trend screen's twelve view references and two bindable variables, the list adapter
 * and the view model, whose setters a subclass implements. The inflate overloads inflate
 * R.layout.fragment_trend through ViewDataBinding.inflateInternal. The bind overloads wrap a view
 * that was already inflated from that layout. Overloads that take no component use
 * DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.viewmodel.TrendViewModel;
import com.eltetix.kjq.userlogin.ui.view.ScareImageView;
import com.eltetix.librarycommon.ui.refresh.TrendRefreshHead;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding for the fragment_trend layout: the follow feed under a collapsing banner, and the recommended users shown when the feed is empty.
 */
public abstract class FragmentTrendBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final KrClassicsFooter followFooter;

    @NonNull
    public final ScareImageView bannerImage;

    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final TrendRefreshHead pullHeader;

    @NonNull
    public final KrClassicsFooter recommendFooter;

    @NonNull
    public final SmartRefreshLayout followRefreshLayout;

    @NonNull
    public final CoordinatorLayout postLayout;

    @NonNull
    public final RecyclerView recommendRecyclerView;

    @NonNull
    public final RecyclerView followRecyclerView;

    @NonNull
    public final SmartRefreshLayout recommendRefreshLayout;

    @NonNull
    public final FrameLayout trendContent;

    @Bindable
    protected BindingRecyclerViewAdapter adapter;

    @Bindable
    protected TrendViewModel viewModel;

    /**
     * The views come already located by the caller and are stored as final fields; the observed
     * field count is passed on to ViewDataBinding unchanged.
     */
    protected FragmentTrendBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, KrClassicsFooter followFooter, ScareImageView bannerImage, FrameLayout headerContainer, TrendRefreshHead pullHeader, KrClassicsFooter recommendFooter, SmartRefreshLayout followRefreshLayout, CoordinatorLayout postLayout, RecyclerView recommendRecyclerView, RecyclerView followRecyclerView, SmartRefreshLayout recommendRefreshLayout, FrameLayout trendContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.followFooter = followFooter;
        this.bannerImage = bannerImage;
        this.headerContainer = headerContainer;
        this.pullHeader = pullHeader;
        this.recommendFooter = recommendFooter;
        this.followRefreshLayout = followRefreshLayout;
        this.postLayout = postLayout;
        this.recommendRecyclerView = recommendRecyclerView;
        this.followRecyclerView = followRecyclerView;
        this.recommendRefreshLayout = recommendRefreshLayout;
        this.trendContent = trendContent;
    }

    /**
     * The subclass decides how the adapter is stored and applied; getAdapter returns the protected
     * field, which stays null until assigned.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * The subclass decides how the view model is stored and applied; getViewModel returns the
     * protected field, which is null until set.
     */
    public abstract void setViewModel(@Nullable TrendViewModel viewModel);

    @Nullable
    public TrendViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated view is returned unattached and
        // the caller must add it to a parent.
        return ViewDataBinding.<FragmentTrendBinding>inflateInternal(inflater, R.layout.fragment_trend, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies the layout parameters.
        return ViewDataBinding.<FragmentTrendBinding>inflateInternal(inflater, R.layout.fragment_trend, root, attachToRoot, component);
    }

    public static FragmentTrendBinding bind(@NonNull View view) {
        // Same as the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTrendBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view, so the view
        // must come from fragment_trend for the cast to hold.
        return (FragmentTrendBinding) bind(component, view, R.layout.fragment_trend);
    }
}
