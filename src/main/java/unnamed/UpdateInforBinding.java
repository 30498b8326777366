/*
 * Holds the views of the profile-edit layout activity_update_information and its
 * UpdateInforViewModel. Each view is passed once to the constructor and kept in a final field, and
 * a subclass implements setViewModel. Every static inflate and bind overload ends in one of the
 * two deprecated ones, which pass R.layout.activity_update_information and a component to
 * inflateInternal or bind; the shorter overloads supply DataBindingUtil.getDefaultComponent() as
 * that component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.userlogin.ui.viewmodel.UpdateInforViewModel;

/**
 * Binding for R.layout.activity_update_information. Edit profile basics; its Impl is ProfileEditBinding.
 */
public abstract class UpdateInforBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvCommonSetting;

    @NonNull
    public final HeadView headView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivUpdateHead;

    @NonNull
    public final ImageView ivUpdateNickName;

    @NonNull
    public final ImageView ivUpdateSex;

    @NonNull
    public final ImageView ivUpdateSign;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvGenderLabel;

    @NonNull
    public final TextView tvHeadLabel;

    @NonNull
    public final TextView tvNameLabel;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserName;

    @Bindable
    protected UpdateInforViewModel viewModel;

    /**
     * The parameter order differs from the order the fields are declared in (ivBack and layoutRoot
     * come first), so a subclass must follow this parameter list. Views of the same type are told
     * apart only by position: five ImageViews and eight TextViews, where a swap compiles but binds
     * the wrong view.
     */
    protected UpdateInforBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout layoutRoot, CardView cvCommonSetting, HeadView headView, ImageView ivUpdateHead, ImageView ivUpdateNickName, ImageView ivUpdateSex, ImageView ivUpdateSign, TextView tvUserName, TextView tvGender, TextView tvSignature, TextView tvHeadLabel, TextView tvTitle, TextView tvRegister, TextView tvNameLabel, TextView tvGenderLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.layoutRoot = layoutRoot;
        this.cvCommonSetting = cvCommonSetting;
        this.headView = headView;
        this.ivUpdateHead = ivUpdateHead;
        this.ivUpdateNickName = ivUpdateNickName;
        this.ivUpdateSex = ivUpdateSex;
        this.ivUpdateSign = ivUpdateSign;
        this.tvUserName = tvUserName;
        this.tvGender = tvGender;
        this.tvSignature = tvSignature;
        this.tvHeadLabel = tvHeadLabel;
        this.tvTitle = tvTitle;
        this.tvRegister = tvRegister;
        this.tvNameLabel = tvNameLabel;
        this.tvGenderLabel = tvGenderLabel;
    }

    /**
     * Left to a subclass; getViewModel returns only what that subclass stores in the field.
     */
    public abstract void setViewModel(@Nullable UpdateInforViewModel viewModel);

    @Nullable
    public UpdateInforViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static UpdateInforBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component; attachToRoot true adds the
        // new view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdateInforBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached view whose layout params come
        // from no parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdateInforBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UpdateInforBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_update_information with the given component and
        // returns its binding.
        return ViewDataBinding.<UpdateInforBinding>inflateInternal(inflater, R.layout.activity_update_information, root, attachToRoot, component);
    }

    @Deprecated
    public static UpdateInforBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from activity_update_information.
        return (UpdateInforBinding) bind(component, view, R.layout.activity_update_information);
    }
}
