/*
 * Keeps typed references to the gold record screen's views and one bindable GoldRecordViewModel. A
 * subclass's constructor hands in the views once, and they stay in public final fields. The
 * subclass's setViewModel stores the model, and getViewModel reads it back.
 */
package unnamed;

import android.view.View;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldRecordViewModel;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_gold_record: gold records (GoldRecordActivity): title bar with back and customer service, the gold total with the link to the tasks, record kinds as tabs over the record pages
 */
public abstract class ActivityGoldRecordBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final LinearLayout headLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final KRCommonNewStyleTabLayout2 tabLayout;
    @NonNull
    public final LinearLayout taskButton;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final TextView tvGold;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView contactService;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected GoldRecordViewModel viewModel;

    /**
     * Arguments are positional and land in the same-named final fields, so a subclass must pass
     * the views in exactly this order. _localFieldCount goes straight to ViewDataBinding as the
     * count of observable fields it tracks.
     */
    protected ActivityGoldRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbarLayout, LinearLayout headLayout, ImageView ivBack, ImageView ivCoin, KRCommonNewStyleTabLayout2 tabLayout, LinearLayout taskButton, ConstraintLayout toolbar, TextView tvGold, TextView toolbarTitle, TextView contactService, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.headLayout = headLayout;
        this.ivBack = ivBack;
        this.ivCoin = ivCoin;
        this.tabLayout = tabLayout;
        this.taskButton = taskButton;
        this.toolbar = toolbar;
        this.tvGold = tvGold;
        this.toolbarTitle = toolbarTitle;
        this.contactService = contactService;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable GoldRecordViewModel viewModel);

    /**
     * Returns the stored model as it is, or null before any model has been set.
     */
    @Nullable
    public GoldRecordViewModel getViewModel() {
        return viewModel;
    }
}
