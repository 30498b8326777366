/*
 * Abstract binding for mine_fans_item_viewmodel: the constructor stores twelve views once in final
 * fields, MineFansItemViewmodelBindingImpl maps and fills them, and getViewModel returns the model
 * that its setViewModel stored. Every static inflate and bind overload funnels into
 * inflateInternal or bind with R.layout.mine_fans_item_viewmodel, using DataBindingUtil's default
 * component when none is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.FixHeightImageView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Binding for the mine_fans_item_viewmodel layout: a fan's user card with avatar, name, signature, post and fans counts, admin badge, red dot and follow button.
 */
public abstract class MineFansItemViewmodelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView adminIcon;

    @NonNull
    public final View contentArea;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView fansCountView;

    @NonNull
    public final FixHeightImageView followButton;

    @NonNull
    public final HeadView headView;

    @NonNull
    public final ImageView redDotView;

    @NonNull
    public final TextView postCountView;

    @NonNull
    public final ConstraintLayout userInfoLayout;

    @NonNull
    public final TextView signView;

    @NonNull
    public final View thirdDivider;

    /**
     * The implementation writes the user name text into its own private TextView, not into this
     * view.
     */
    @NonNull
    public final MaxTextLinearView userName;

    /**
     * Set by the subclass's setViewModel, which also marks a new model so that the next pass
     * re-reads every field; null until then.
     */
    @Bindable
    protected MineFansItemViewModel viewModel;

    /**
     * The implementation passes 9 as _localFieldCount, one for each observable it registers, and
     * passes the views in this fixed order from its bindings array.
     */
    protected MineFansItemViewmodelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView adminIcon, View contentArea, View divider, TextView fansCountView, FixHeightImageView followButton, HeadView headView, ImageView redDotView, TextView postCountView, ConstraintLayout userInfoLayout, TextView signView, View thirdDivider, MaxTextLinearView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adminIcon = adminIcon;
        this.contentArea = contentArea;
        this.divider = divider;
        this.fansCountView = fansCountView;
        this.followButton = followButton;
        this.headView = headView;
        this.redDotView = redDotView;
        this.postCountView = postCountView;
        this.userInfoLayout = userInfoLayout;
        this.signView = signView;
        this.thirdDivider = thirdDivider;
        this.userName = userName;
    }

    public abstract void setViewModel(@Nullable MineFansItemViewModel viewModel);

    @Nullable
    public MineFansItemViewModel getViewModel() {
        return viewModel;
    }

    /**
     * With attachToRoot true the inflated row is added to root before returning.
     */
    @NonNull
    public static MineFansItemViewmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MineFansItemViewmodelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineFansItemViewmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row's root layout_ attributes are not applied and nothing is
        // attached.
        return ViewDataBinding.<MineFansItemViewmodelBinding>inflateInternal(inflater, R.layout.mine_fans_item_viewmodel, null, false, component);
    }

    @Deprecated
    @NonNull
    public static MineFansItemViewmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MineFansItemViewmodelBinding>inflateInternal(inflater, R.layout.mine_fans_item_viewmodel, root, attachToRoot, component);
    }

    public static MineFansItemViewmodelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineFansItemViewmodelBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout id so the binding made for the view is the one this cast expects.
        return (MineFansItemViewmodelBinding) bind(component, view, R.layout.mine_fans_item_viewmodel);
    }
}
