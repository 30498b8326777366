/*
 * Binds the activity_gold_mall layout to typed references: an app bar with a collapsing toolbar,
 * coin and level views, tabs, a shortcut view and a ViewPager2 for goods, plus a bindable
 * GoldMallViewModel. The overloads without a component fetch DataBindingUtil's default component
 * and forward to the component-taking variants. Those variants pass the fixed layout id to
 * ViewDataBinding's bind or inflateInternal and cast the result. A concrete subclass supplies
 * setViewModel, and getViewModel only returns the stored field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldMallViewModel;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

/**
 * Only holds references and forwards calls; it changes no view state, which is left to the
 * subclass and the view model.
 */
public abstract class GoldMallBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView backgroundIcon;

    @NonNull
    public final ImageView bgCard;

    @NonNull
    public final ConstraintLayout collapsingToolbar;

    /**
     * A custom tab layout from the common UI library, kept as its concrete type so that its own
     * methods can be called without a cast.
     */
    @NonNull
    public final KRCommonNewStyleTabLayout2 goldMallTabs;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView levelTitleCenter;

    @NonNull
    public final ImageView levelTitleLeft;

    @NonNull
    public final TextView levelTitleRight;

    /**
     * Typed as a plain View rather than a layout class, so only View methods are available on it
     * without a cast.
     */
    @NonNull
    public final View rlToTask;

    @NonNull
    public final ImageView shadow;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvGoldCoin;

    /**
     * Holds the goods pages; this class gives it no adapter, so whoever uses the binding must set
     * one.
     */
    @NonNull
    public final ViewPager2 goodsPager;

    /**
     * Null until a view model is set; getViewModel returns this field directly.
     */
    @Bindable
    public GoldMallViewModel mViewModel;

    /**
     * The fifteen view arguments are assigned by position to the fields of the same name, so the
     * order in which callers pass them must match this parameter list.
     */
    public GoldMallBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
            ImageView backgroundIcon, ImageView bgCard, ConstraintLayout collapsingToolbar,
            KRCommonNewStyleTabLayout2 goldMallTabs, ImageView ivCoin, TextView levelTitleCenter,
            ImageView levelTitleLeft, TextView levelTitleRight, View rlToTask, ImageView shadow,
            ConstraintLayout toolbar, TextView tvCoin, TextView tvGoldCoin, ViewPager2 goodsPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backgroundIcon = backgroundIcon;
        this.bgCard = bgCard;
        this.collapsingToolbar = collapsingToolbar;
        this.goldMallTabs = goldMallTabs;
        this.ivCoin = ivCoin;
        this.levelTitleCenter = levelTitleCenter;
        this.levelTitleLeft = levelTitleLeft;
        this.levelTitleRight = levelTitleRight;
        this.rlToTask = rlToTask;
        this.shadow = shadow;
        this.toolbar = toolbar;
        this.tvCoin = tvCoin;
        this.tvGoldCoin = tvGoldCoin;
        this.goodsPager = goodsPager;
    }

    /**
     * Abstract here; the subclass decides how a new view model is applied to the bound views.
     */
    public abstract void setViewModel(@Nullable GoldMallViewModel viewModel);

    @Nullable
    public GoldMallViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Binds to a view that was already inflated from activity_gold_mall, using the default
     * component.
     */
    public static GoldMallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldMallBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the object returned for this layout id is a GoldMallBinding.
        return (GoldMallBinding)bind(component, view, R.layout.activity_gold_mall);
    }

    @NonNull
    public static GoldMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoldMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GoldMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (GoldMallBinding)inflateInternal(inflater, R.layout.activity_gold_mall, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GoldMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Calls inflateInternal with a null parent and attachToRoot false, so the caller must
        // attach the returned root view itself.
        return (GoldMallBinding)inflateInternal(inflater, R.layout.activity_gold_mall, null, false, component);
    }
}
