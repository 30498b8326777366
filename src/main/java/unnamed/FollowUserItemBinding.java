/*
 * Holds typed references to the views of the item_trend_recommend_follow layout, a
 * recommended-user card, along with its RecommendFollowItemViewModel variable. The static inflate
 * and bind helpers either inflate that layout or attach to a view already inflated from it, and
 * they return the concrete binding for it. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads that take one. A concrete
 * subclass implements setViewModel and performs the actual view updates.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.FixHeightImageView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Binding for the item_trend_recommend_follow layout: a recommended user card with avatar, name, labels, fans count and follow button.
 */
public abstract class FollowUserItemBinding extends ViewDataBinding {
    @NonNull
    public final View contentArea;

    @NonNull
    public final TextView fansTextView;

    @NonNull
    public final FixHeightImageView followButton;

    @NonNull
    public final HeadView headView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View topDivider;

    @NonNull
    public final ConstraintLayout cardView;

    @NonNull
    public final TextView identifyNames;

    @NonNull
    public final View labelContainer;

    @NonNull
    public final MaxTextLinearView userName;

    /**
     * Holds the last value handed to setViewModel by the concrete subclass; it stays null until
     * that happens, so getViewModel can return null.
     */
    @Bindable
    protected RecommendFollowItemViewModel viewModel;

    /**
     * The view arguments arrive in the order of the layout's mapped views, and each one is stored
     * unchanged in its final field. _localFieldCount is the number of observable fields the
     * subclass tracks, and it goes straight to the base class.
     */
    protected FollowUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View contentArea, TextView fansTextView, FixHeightImageView followButton, HeadView headView, View bottomDivider, View topDivider, ConstraintLayout cardView, TextView identifyNames, View labelContainer, MaxTextLinearView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentArea = contentArea;
        this.fansTextView = fansTextView;
        this.followButton = followButton;
        this.headView = headView;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
        this.cardView = cardView;
        this.identifyNames = identifyNames;
        this.labelContainer = labelContainer;
        this.userName = userName;
    }

    /**
     * Concrete bindings store the value here and schedule a rebind; passing null clears the card's
     * bound data.
     */
    public abstract void setViewModel(@Nullable RecommendFollowItemViewModel viewModel);

    @Nullable
    public RecommendFollowItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FollowUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FollowUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FollowUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates item_trend_recommend_follow with no parent and returns the binding created for
        // its root.
        return ViewDataBinding.<FollowUserItemBinding>inflateInternal(inflater, R.layout.item_trend_recommend_follow, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FollowUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FollowUserItemBinding>inflateInternal(inflater, R.layout.item_trend_recommend_follow, root, attachToRoot, component);
    }

    /**
     * Expects a view inflated from item_trend_recommend_follow. It binds with the default
     * component.
     */
    public static FollowUserItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowUserItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding class to build for the view.
        return (FollowUserItemBinding) bind(component, view, R.layout.item_trend_recommend_follow);
    }
}
