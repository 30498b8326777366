/*
 * Declares the typed view fields and the bindable view model of activity_profile_child.
 * ProfileChildBindingImpl supplies the views and implements setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseViewModel;

/**
 * Binding of activity_profile_child (ProfileChildActivity): back, the title of the list shown (my
 * posts, collections, my comments) and the container of its fragment.
 */
public abstract class ProfileChildBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backView;
    @NonNull
    public final FrameLayout fragmentContain;
    @NonNull
    public final TextView titleView;

    @Bindable
    protected BaseViewModel viewModel;

    protected ProfileChildBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backView, FrameLayout fragmentContain, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.fragmentContain = fragmentContain;
        this.titleView = titleView;
    }

    /**
     * ProfileChildBindingImpl stores the model, flags it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);
}
