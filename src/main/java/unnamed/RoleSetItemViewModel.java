/*
 * List item view model whose roleSetCommand opens RoleSetActivity through the parent view model it
 * wraps.
 */
package unnamed;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.profile.ui.activity.RoleSetActivity;
import androidx.annotation.NonNull;

public class RoleSetItemViewModel extends MultiItemViewModel<BaseViewModel> {
    public BindingCommand roleSetCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // When the patch proxy reports the call as supported, the command stops here without
            // starting the activity.
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            unwrapViewModel(RoleSetItemViewModel.this).startActivity(RoleSetActivity.class);
        }
    });

    public RoleSetItemViewModel(@NonNull BaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * Static accessor to the wrapped parent, used from the anonymous action.
     */
    public static BaseViewModel unwrapViewModel(RoleSetItemViewModel roleSetItemViewModel) {
        return roleSetItemViewModel.viewModel;
    }
}
