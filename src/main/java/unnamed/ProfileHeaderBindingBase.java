/*
 * Holds a user-search row. A subclass finds the seven views in the inflated layout and passes them
 * to this constructor. It also implements setViewModel, which stores a SearchUserItemViewModel.
 * The view fields are final, so their references are fixed for the life of the binding. Only
 * mViewModel changes, and getViewModel reads it back, null until it is set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.home.ui.view.FixHeightImageView;
import com.eltetix.kjq.information.ui.view.TextImgWrapLin;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Base of ProfileHeaderBinding (a user row of the user search: head, name, VIP badge, editor
 * icon, signature), with the row's SearchUserItemViewModel as its variable.
 */
public abstract class ProfileHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView editorIcon;
    @NonNull
    public final HeadView headView;
    @NonNull
    public final TextImgWrapLin nameLin;
    @NonNull
    public final ConstraintLayout nameLayout;
    @NonNull
    public final TextView signatureText;
    @NonNull
    public final FixHeightImageView vipIcon;
    @NonNull
    public final TextView vipName;

    @Bindable
    protected SearchUserItemViewModel mViewModel;

    /**
     * Each view is assigned exactly as passed, and _localFieldCount goes to ViewDataBinding to
     * size its observable-listener slots.
     */
    protected ProfileHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView editorIcon, HeadView headView, TextImgWrapLin nameLin, ConstraintLayout nameLayout, TextView signatureText, FixHeightImageView vipIcon, TextView vipName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editorIcon = editorIcon;
        this.headView = headView;
        this.nameLin = nameLin;
        this.nameLayout = nameLayout;
        this.signatureText = signatureText;
        this.vipIcon = vipIcon;
        this.vipName = vipName;
    }

    public abstract void setViewModel(@Nullable SearchUserItemViewModel viewModel);

    @Nullable
    public SearchUserItemViewModel getViewModel() {
        return mViewModel;
    }
}
