/*
 * Holds the views of fragment_official_water for one game's page. A CoordinatorLayout contains an
 * app bar whose collapsing top area carries the background image, the banner, the wiki strip and
 * the news view, with a tab layout above a ViewPager2. It also holds an optional list adapter and
 * an OffWaterViewModel. Concrete subclasses implement the setters, and the getters return the
 * stored fields. The static inflate and bind helpers always use DataBindingUtil's default
 * component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.AppBarListenerView;
import com.eltetix.kjq.home.ui.view.home.BannerView;
import com.eltetix.kjq.home.ui.view.home.HomeInformationView;
import com.eltetix.kjq.home.ui.view.home.WikiView;
import com.eltetix.kjq.home.ui.viewmodel.OffWaterViewModel;
import com.eltetix.kjq.userlogin.ui.view.ScareImageView;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding for R.layout.fragment_official_water: banner, wiki strip, news and the forum tabs of one game.
 */
public abstract class FragmentOfficialWaterBinding extends ViewDataBinding {
    /**
     * The app bar; within this class it is only referenced, and no listener is wired here.
     */
    @NonNull
    public final AppBarListenerView appBar;

    @NonNull
    public final BannerView bannerView;

    @NonNull
    public final CollapsingToolbarLayout topLayout;

    @NonNull
    public final CoordinatorLayout contentLayout;

    /**
     * The background image inside the top area.
     */
    @NonNull
    public final ScareImageView bgImage;

    @NonNull
    public final HomeInformationView informationView;

    /**
     * The tab strip above viewPager; nothing in this class connects the two.
     */
    @NonNull
    public final KRCommonNewStyleTabLayout2 tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final WikiView wikiView;

    /**
     * Public and nullable; null until setAdapter stores a value.
     */
    @Nullable
    public BindingRecyclerViewAdapter adapter;

    /**
     * Public and nullable; null until setViewModel stores a value.
     */
    @Nullable
    public OffWaterViewModel viewModel;

    /**
     * Nine views, each stored unchanged in the field of the same name.
     */
    protected FragmentOfficialWaterBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarListenerView appBar, BannerView bannerView, CollapsingToolbarLayout topLayout, CoordinatorLayout contentLayout, ScareImageView bgImage, HomeInformationView informationView, KRCommonNewStyleTabLayout2 tabLayout, ViewPager2 viewPager, WikiView wikiView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bannerView = bannerView;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.bgImage = bgImage;
        this.informationView = informationView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.wikiView = wikiView;
    }

    /**
     * The implementation is expected to store the adapter in the adapter field; getAdapter only
     * reads it back.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * The implementation stores the view model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable OffWaterViewModel viewModel);

    @Nullable
    public OffWaterViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentOfficialWaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_official_water under root; the view is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentOfficialWaterBinding>inflateInternal(inflater, R.layout.fragment_official_water, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfficialWaterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    public static FragmentOfficialWaterBinding bind(@NonNull View view) {
        // Expects a view inflated from fragment_official_water and binds it with the default
        // component.
        return (FragmentOfficialWaterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_official_water);
    }
}
