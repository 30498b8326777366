/*
 * Holds typed references to the account page's views (four cards, two images and eighteen text
 * views) and its AccountInfoViewModel, for a subclass that binds them. The subclass passes the
 * views to the protected constructor and implements setViewModel. The static inflate and bind
 * overloads funnel into the four-argument forms, which hand R.layout.activity_account_info to
 * ViewDataBinding so data binding builds the concrete subclass for that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.AccountInfoViewModel;

/**
 * Binding for R.layout.activity_account_info. The account page; its Impl is ActivityAccountInfoBinding.
 */
public abstract class AccountInfoBindingBase extends ViewDataBinding {
    @NonNull
    public final CardView cvCurrentDevice;

    @NonNull
    public final CardView cvDeleteAccount;

    @NonNull
    public final CardView cvHistoryInfo;

    @NonNull
    public final CardView cvProfile;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvCurrentEquipment;

    @NonNull
    public final TextView tvCurrentEquipmentDes;

    @NonNull
    public final TextView tvDeleteAccount;

    @NonNull
    public final TextView tvEquipment;

    @NonNull
    public final TextView tvEquipmentDes;

    @NonNull
    public final TextView tvLoginTime;

    @NonNull
    public final TextView tvLoginTimeDes;

    @NonNull
    public final TextView tvNickDes;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvPhoneDes;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvRegisterDes;

    @NonNull
    public final TextView tvSystemVersion;

    @NonNull
    public final TextView tvSystemVersionDes;

    /**
     * Named viewModel rather than mViewModel. It is set only through the subclass's setViewModel
     * and stays null until then.
     */
    @Bindable
    protected AccountInfoViewModel viewModel;

    /**
     * Parameter order differs from field order: tvDeleteAccount comes right after tv3, before
     * tvCurrentEquipment. Because a subclass passes views positionally, swapping two TextView
     * arguments still compiles but wires the wrong views.
     */
    protected AccountInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CardView cvCurrentDevice, CardView cvDeleteAccount, CardView cvHistoryInfo, CardView cvProfile, ImageView imageView8, ImageView ivAvatar, TextView tv1, TextView tv2, TextView tv3, TextView tvDeleteAccount, TextView tvCurrentEquipment, TextView tvCurrentEquipmentDes, TextView tvEquipment, TextView tvEquipmentDes, TextView tvLoginTime, TextView tvLoginTimeDes, TextView tvNickDes, TextView tvNickName, TextView tvPhone, TextView tvPhoneDes, TextView tvRegister, TextView tvRegisterDes, TextView tvSystemVersion, TextView tvSystemVersionDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvCurrentDevice = cvCurrentDevice;
        this.cvDeleteAccount = cvDeleteAccount;
        this.cvHistoryInfo = cvHistoryInfo;
        this.cvProfile = cvProfile;
        this.imageView8 = imageView8;
        this.ivAvatar = ivAvatar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvCurrentEquipment = tvCurrentEquipment;
        this.tvCurrentEquipmentDes = tvCurrentEquipmentDes;
        this.tvEquipment = tvEquipment;
        this.tvEquipmentDes = tvEquipmentDes;
        this.tvLoginTime = tvLoginTime;
        this.tvLoginTimeDes = tvLoginTimeDes;
        this.tvNickDes = tvNickDes;
        this.tvNickName = tvNickName;
        this.tvPhone = tvPhone;
        this.tvPhoneDes = tvPhoneDes;
        this.tvRegister = tvRegister;
        this.tvRegisterDes = tvRegisterDes;
        this.tvSystemVersion = tvSystemVersion;
        this.tvSystemVersionDes = tvSystemVersionDes;
    }

    public abstract void setViewModel(@Nullable AccountInfoViewModel viewModel);

    @Nullable
    public AccountInfoViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static AccountInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so any binding adapters it supplies apply to this
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountInfoBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and the caller
        // attaches the root.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountInfoBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns the binding that data binding creates
        // for it, typed as this class.
        return ViewDataBinding.<AccountInfoBindingBase>inflateInternal(inflater, R.layout.activity_account_info, root, attachToRoot, component);
    }

    @Deprecated
    public static AccountInfoBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an activity_account_info layout.
        return (AccountInfoBindingBase) bind(component, view, R.layout.activity_account_info);
    }
}
