/*
 * Declares the data binding base for the account-cancellation reason screen. It holds final
 * references to the back button, the input counter, the next button, the reason radio group with
 * its four options, and the free-text reason input, plus the bindable view model. The view model
 * is written through the abstract setter, which a subclass implements, and read back through
 * getViewModel. Each static inflate and bind shortcut fills in DataBindingUtil's default component
 * and delegates to the four-argument overload or the two-argument bind, and these reach
 * ViewDataBinding with this layout's resource id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCancleReasonViewModel;

/**
 * Binding for R.layout.activity_account_cancle_reason. Account cancellation step 1: the reasons.
 */
public abstract class ActivityAccountCancleReasonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView inputCounter;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final RadioGroup reasonGroup;

    @NonNull
    public final EditText reasonInput;

    @NonNull
    public final RadioButton reasonOptionFour;

    @NonNull
    public final RadioButton reasonOptionOne;

    @NonNull
    public final RadioButton reasonOptionThree;

    @NonNull
    public final RadioButton reasonOptionTwo;

    /**
     * Written only by the subclass's setViewModel and returned unchanged by getViewModel, so it is
     * null until a model is set.
     */
    @Bindable
    protected AccountCancleReasonViewModel mViewModel;

    /**
     * Stores each view unchanged; the subclass passes them from its mapped bindings array, and
     * since four arguments share the RadioButton type a swapped order would still compile.
     */
    protected ActivityAccountCancleReasonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, TextView inputCounter, TextView nextButton, RadioGroup reasonGroup, EditText reasonInput, RadioButton reasonOptionFour, RadioButton reasonOptionOne, RadioButton reasonOptionThree, RadioButton reasonOptionTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.inputCounter = inputCounter;
        this.nextButton = nextButton;
        this.reasonGroup = reasonGroup;
        this.reasonInput = reasonInput;
        this.reasonOptionFour = reasonOptionFour;
        this.reasonOptionOne = reasonOptionOne;
        this.reasonOptionThree = reasonOptionThree;
        this.reasonOptionTwo = reasonOptionTwo;
    }

    /**
     * The implementation below stores the model, marks it dirty under id 15 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable AccountCancleReasonViewModel viewModel);

    @Nullable
    public AccountCancleReasonViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAccountCancleReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil's default component; root and
        // attachToRoot keep their LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountCancleReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountCancleReasonBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountCancleReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding typed by the explicit
        // type argument.
        return ViewDataBinding.<ActivityAccountCancleReasonBinding>inflateInternal(inflater, R.layout.activity_account_cancle_reason, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityAccountCancleReasonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_account_cancle_reason.
        return (ActivityAccountCancleReasonBinding) bind(component, view, R.layout.activity_account_cancle_reason);
    }
}
