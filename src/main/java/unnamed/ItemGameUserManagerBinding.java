package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of item_game_user_manager (one role of the portrait role manager):
 * UserNewCharacterCardBinding binds it to a UserRoleItem.
 */
public abstract class ItemGameUserManagerBinding extends ViewDataBinding {
    /** shown while the role is the default one */
    @NonNull
    public final ImageView defaultIcon;
    /** shown while the role is not the default one */
    @NonNull
    public final ImageView notDefaultIcon;
    @NonNull
    public final TextView tvShow;

    @Bindable
    protected UserRoleItem mViewModel;

    protected ItemGameUserManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView defaultIcon, ImageView notDefaultIcon, TextView tvShow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultIcon = defaultIcon;
        this.notDefaultIcon = notDefaultIcon;
        this.tvShow = tvShow;
    }

    public abstract void setViewModel(@Nullable UserRoleItem viewModel);

    @Nullable
    public UserRoleItem getViewModel() {
        return mViewModel;
    }
}
