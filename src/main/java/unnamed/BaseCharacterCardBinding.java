package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of user_card_role_item (a role card of the profile's card list):
 * CharacterCardBinding binds it to a CharacterCardItemViewModel.
 */
public abstract class BaseCharacterCardBinding extends ViewDataBinding {
    @Bindable
    protected CharacterCardItemViewModel viewModel;

    protected BaseCharacterCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable CharacterCardItemViewModel viewModel);

    @Nullable
    public CharacterCardItemViewModel getViewModel() {
        return viewModel;
    }
}
