package unnamed;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.ItemViewModel;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostVideoViewModel;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostViewModel;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

/**
 * One forum of the chosen game in the publish screens' forum list (publish_channel_item): tapping
 * it makes it the post's forum.
 */
public class PublishChannelItemViewModel extends ItemViewModel<BaseViewModel> {
    public final GameConfigResponse.GameForumListBean gameForum;
    /** The name of the post's forum as the screen's setPlate keeps it: the row that shows it is the chosen one. */
    public final ObservableField<String> plateName;

    public final BindingCommand clickCommand = new BindingCommand(() -> {
        if (viewModel instanceof PublishPostViewModel) {
            ((PublishPostViewModel) viewModel).setPlate(PublishChannelItemViewModel.this.gameForum);
        } else if (viewModel instanceof PublishPostVideoViewModel) {
            ((PublishPostVideoViewModel) viewModel).setPlate(PublishChannelItemViewModel.this.gameForum);
        }
    });

    public PublishChannelItemViewModel(@NonNull BaseViewModel viewModel, GameConfigResponse.GameForumListBean gameForum) {
        super(viewModel);
        this.gameForum = gameForum;
        this.plateName = viewModel instanceof PublishPostViewModel ? ((PublishPostViewModel) viewModel).plateName
                : viewModel instanceof PublishPostVideoViewModel ? ((PublishPostVideoViewModel) viewModel).plateName : null;
    }
}
