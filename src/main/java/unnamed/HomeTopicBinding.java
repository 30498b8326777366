/*
 * Declares the data-binding class for the topic screen's layout. Each final field is one view of
 * the layout, handed in once through the constructor, and the single bindable variable is the
 * HomeTopicViewModel that the layout expressions read. A concrete subclass implements
 * setViewModel. Host code reaches views directly through the fields and the model through
 * getViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetix.kjq.home.ui.viewmodel.HomeTopicViewModel;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import com.eltetix.svga.SVGAImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding of fragment_home_topic (HomeTopicFragment): the topic header (blurred picture, icon,
 * title, counts, remark, labels), the empty / error layouts, the toolbar title and the post tabs.
 */
public abstract class HomeTopicBinding extends ViewDataBinding {
    /**
     * Every view field is final and marked NonNull: it is assigned exactly once in the
     * constructor, so callers read it without null checks and it can never be swapped for another
     * view later.
     */
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView ivHeadBg;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final LinearLayout checkedLayout;
    @NonNull
    public final LinearLayout followedLayout;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final RoundedImageView ivTopicIcon;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView publishButton;
    @NonNull
    public final KRCommonNewStyleTabLayout2 tabLayout;
    @NonNull
    public final RecyclerView rvLabels;
    @NonNull
    public final TextView refreshButton;
    @NonNull
    public final SVGAImageView topicIconState;
    @NonNull
    public final LinearLayout headContent;
    @NonNull
    public final TextView actionTextCopy;
    @NonNull
    public final TextView actionTextView;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Marked Bindable so the data-binding runtime can notify expressions that depend on this
     * variable; it is null until a view model is set.
     */
    @Bindable
    protected HomeTopicViewModel mViewModel;

    /**
     * The first three arguments go straight to ViewDataBinding, where _localFieldCount is the
     * number of observable fields the concrete binding tracks; the remaining arguments map one to
     * one, in order, onto the view fields.
     */
    protected HomeTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
            AppBarLayout appBarLayout, ImageView ivHeadBg, CollapsingToolbarLayout collapsingToolbarLayout,
            LinearLayout checkedLayout, LinearLayout followedLayout, TextView tvRemark, RoundedImageView ivTopicIcon,
            ImageView backButton, ImageView publishButton, KRCommonNewStyleTabLayout2 tabLayout, RecyclerView rvLabels,
            TextView refreshButton, SVGAImageView topicIconState, LinearLayout headContent, TextView actionTextCopy,
            TextView actionTextView, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.appBarLayout = appBarLayout;
        this.ivHeadBg = ivHeadBg;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.checkedLayout = checkedLayout;
        this.followedLayout = followedLayout;
        this.tvRemark = tvRemark;
        this.ivTopicIcon = ivTopicIcon;
        this.backButton = backButton;
        this.publishButton = publishButton;
        this.tabLayout = tabLayout;
        this.rvLabels = rvLabels;
        this.refreshButton = refreshButton;
        this.topicIconState = topicIconState;
        this.headContent = headContent;
        this.actionTextCopy = actionTextCopy;
        this.actionTextView = actionTextView;
        this.viewPager = viewPager;
    }

    /**
     * Implemented by the concrete binding; a null argument is allowed by the annotation and leaves
     * the layout without a model to read.
     */
    public abstract void setViewModel(@Nullable HomeTopicViewModel viewModel);

    /**
     * Returns whatever the concrete binding last stored in mViewModel, or null before any model
     * has been set.
     */
    @Nullable
    public HomeTopicViewModel getViewModel() {
        return mViewModel;
    }
}
