/*
 * Gives the level and task screen typed access to its views and holds the view model that the
 * layout's expressions read. The concrete binding passes the views to the constructor in a fixed
 * order and implements setViewModel. getViewModel only reads mViewModel back, which stays null
 * unless a subclass has set it.
 */
package unnamed;

import android.view.View;
import com.eltetix.kjq.usergrowing.ui.viewmodel.UserExperienceViewModel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_user_experience: level and task centre (UserExperienceActivity): title bar with back and gold record, gold card with the mall button, today's gold plan, growth and daily task lists.
 */
public abstract class UserExperienceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView headerView;
    @NonNull
    public final ImageView bgCard;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final TextView levelTitleCenter;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvRecord;
    @NonNull
    public final View btnGoldMall;
    @NonNull
    public final RecyclerView growthTaskRecycler;
    @NonNull
    public final RecyclerView dailyTaskRecycler;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView shadow;
    @NonNull
    public final ConstraintLayout titleBar;
    @NonNull
    public final TextView tvCoin;
    @NonNull
    public final TextView tvTopTaskName;
    @NonNull
    public final TextView goldCoinText;
    @NonNull
    public final TextView tvBottomTaskName;
    @NonNull
    public final TextView tvPlan;
    @NonNull
    public final TextView tvPlan1;
    @NonNull
    public final TextView tvPlanTips;
    @Bindable
    protected UserExperienceViewModel mViewModel;

    /**
     * Stores the nineteen views exactly as given. The argument order must match the order the
     * subclass passes them in, because many arguments share a type (ImageView, TextView,
     * RecyclerView), and a swap would still compile.
     */
    protected UserExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView headerView, ImageView bgCard, ImageView ivCoin, TextView levelTitleCenter, ImageView ivBack, TextView tvRecord, View btnGoldMall, RecyclerView growthTaskRecycler, RecyclerView dailyTaskRecycler, NestedScrollView scrollView, ImageView shadow, ConstraintLayout titleBar, TextView tvCoin, TextView tvTopTaskName, TextView goldCoinText, TextView tvBottomTaskName, TextView tvPlan, TextView tvPlan1, TextView tvPlanTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.bgCard = bgCard;
        this.ivCoin = ivCoin;
        this.levelTitleCenter = levelTitleCenter;
        this.ivBack = ivBack;
        this.tvRecord = tvRecord;
        this.btnGoldMall = btnGoldMall;
        this.growthTaskRecycler = growthTaskRecycler;
        this.dailyTaskRecycler = dailyTaskRecycler;
        this.scrollView = scrollView;
        this.shadow = shadow;
        this.titleBar = titleBar;
        this.tvCoin = tvCoin;
        this.tvTopTaskName = tvTopTaskName;
        this.goldCoinText = goldCoinText;
        this.tvBottomTaskName = tvBottomTaskName;
        this.tvPlan = tvPlan;
        this.tvPlan1 = tvPlan1;
        this.tvPlanTips = tvPlanTips;
    }

    public abstract void setViewModel(@Nullable UserExperienceViewModel viewModel);

    @Nullable
    public UserExperienceViewModel getViewModel() {
        return mViewModel;
    }
}
