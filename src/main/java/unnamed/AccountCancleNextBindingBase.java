/*
 * Typed handle on the inflated activity_account_cancle_next layout. It keeps the six id-bearing
 * views that a subclass hands to the constructor, plus the view model that the subclass stores in
 * mViewModel. Each static inflate and bind overload ends in a four-argument form, which gives the
 * layout id to ViewDataBinding so data binding builds the concrete subclass. Callers then set the
 * view model, and the subclass's setViewModel schedules the rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCancleNextViewModel;

/**
 * Binding for R.layout.activity_account_cancle_next. Account cancellation confirm, or recant while the cancellation is pending.
 */
public abstract class AccountCancleNextBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView recantButton;

    @NonNull
    public final TextView recantHintView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView userNameText;

    /**
     * Written only by the subclass's setViewModel, and getViewModel returns it as is, so it is
     * null until a model is set.
     */
    @Bindable
    protected AccountCancleNextViewModel mViewModel;

    /**
     * The view arguments must come in this order, because a subclass passes them positionally from
     * its mapped bindings array. _localFieldCount is the number of observable slots the subclass
     * watches.
     */
    protected AccountCancleNextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, TextView confirmButton, TextView recantButton, TextView recantHintView, TextView titleText, TextView userNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.recantButton = recantButton;
        this.recantHintView = recantHintView;
        this.titleText = titleText;
        this.userNameText = userNameText;
    }

    public abstract void setViewModel(@Nullable AccountCancleNextViewModel viewModel);

    @Nullable
    public AccountCancleNextViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AccountCancleNextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountCancleNextBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountCancleNextBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountCancleNextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AccountCancleNextBindingBase>inflateInternal(inflater, R.layout.activity_account_cancle_next, root, attachToRoot, component);
    }

    @Deprecated
    public static AccountCancleNextBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of this layout; the layout id tells
        // ViewDataBinding which binding to build.
        return (AccountCancleNextBindingBase) bind(component, view, R.layout.activity_account_cancle_next);
    }
}
