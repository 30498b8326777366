package unnamed;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * The row ProfileHeadBinding shows: the user's name, a title, a time / game line and content,
 * with the commands for the head (handed the HeadView) and for a tap on the row, as the list that
 * builds the row sets them.
 */
public class ProfileHeadItemViewModel extends MultiItemViewModel<BaseViewModel> {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> timeGame = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();
    public BindingCommand<HeadView> headCommand;
    public BindingCommand clickCommand;

    public ProfileHeadItemViewModel(@NonNull BaseViewModel viewModel) {
        super(viewModel);
    }
}
