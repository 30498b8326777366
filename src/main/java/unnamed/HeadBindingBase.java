package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Base of the binding of setting_black_shiled_item_viewmodel (one blacklist row): the head, the
 * row container and the user name, with the row's HeadViewModel as its variable.
 */
public abstract class HeadBindingBase extends ViewDataBinding {
    @NonNull
    public final HeadView headView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView userNameView;

    @Bindable
    protected HeadViewModel viewModel;

    protected HeadBindingBase(Object _bindingComponent, View _root, int _localFieldCount, HeadView headView, LinearLayout container, TextView userNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headView = headView;
        this.container = container;
        this.userNameView = userNameView;
    }

    public abstract void setViewModel(@Nullable HeadViewModel viewModel);

    @Nullable
    public HeadViewModel getViewModel() {
        return viewModel;
    }
}
