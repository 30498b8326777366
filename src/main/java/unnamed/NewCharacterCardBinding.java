package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of item_hor_game_user_manager (one role of the landscape role manager):
 * NewCharacterCardBindingImpl binds it to a RoleSelectItem.
 */
public abstract class NewCharacterCardBinding extends ViewDataBinding {
    /** shown while the role is the default one */
    @NonNull
    public final ImageView leftIcon;
    /** shown while the role is not the default one */
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView tvShow;

    @Bindable
    protected RoleSelectItem viewModel;

    protected NewCharacterCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView leftIcon, ImageView rightIcon, TextView tvShow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tvShow = tvShow;
    }

    public abstract void setViewModel(@Nullable RoleSelectItem viewModel);

    @Nullable
    public RoleSelectItem getViewModel() {
        return viewModel;
    }
}
