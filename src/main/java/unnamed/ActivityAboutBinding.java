/*
 * Typed holder for the about screen's fourteen views and its AboutViewModel. A subclass passes the
 * views to the protected constructor and implements setViewModel, and getViewModel returns
 * whatever that subclass last stored.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.profile.ui.viewmodel.AboutViewModel;

/**
 * Binding of activity_about (AboutActivity): back button, version, the app card and the three
 * items (user protocol, privacy policy, filing information) with the rights line.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionImage;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final CardView cvProfile;
    @NonNull
    public final FrameLayout actionFrame;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvAllRightContent;
    @NonNull
    public final TextView tvAllRightPrefix;
    @NonNull
    public final TextView tvAllRightSuffix;
    @NonNull
    public final TextView tvFiling;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvUserProtocol;
    @NonNull
    public final TextView tvVersion;

    /**
     * Null until the subclass's setViewModel stores a model.
     */
    @Bindable
    protected AboutViewModel viewModel;

    /**
     * Views are taken positionally in this order, which matches the field order. _localFieldCount
     * tells ViewDataBinding how many observable slots the subclass watches.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionImage, ConstraintLayout actionLayout, CardView cvProfile, FrameLayout actionFrame, ImageView ivIcon, TextView tvAllRightContent, TextView tvAllRightPrefix, TextView tvAllRightSuffix, TextView tvFiling, TextView tvName, TextView tvPrivacyPolicy, TextView tvRegister, TextView tvUserProtocol, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionImage = actionImage;
        this.actionLayout = actionLayout;
        this.cvProfile = cvProfile;
        this.actionFrame = actionFrame;
        this.ivIcon = ivIcon;
        this.tvAllRightContent = tvAllRightContent;
        this.tvAllRightPrefix = tvAllRightPrefix;
        this.tvAllRightSuffix = tvAllRightSuffix;
        this.tvFiling = tvFiling;
        this.tvName = tvName;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRegister = tvRegister;
        this.tvUserProtocol = tvUserProtocol;
        this.tvVersion = tvVersion;
    }

    public abstract void setViewModel(@Nullable AboutViewModel viewModel);

    @Nullable
    public AboutViewModel getViewModel() {
        return viewModel;
    }
}
