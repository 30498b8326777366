package unnamed;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;

/**
 * The "not logged in" card of the profile's role list: tapping it opens the login screen.
 */
public class ClickableItemViewModel extends MultiItemViewModel<BaseViewModel> {

    public BindingCommand clickCommand = new BindingCommand(LoginJumpUtils::checkLoginAndJump);

    public ClickableItemViewModel(BaseViewModel viewModel) {
        super(viewModel);
    }
}
