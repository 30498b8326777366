package unnamed;

import androidx.annotation.NonNull;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;

/**
 * The comment filter row of the post detail list (all comments / only the author, sorted by time
 * or by heat); its commands and flags are handed to the post_manager layout as extra variables.
 */
public class PageViewModel extends MultiItemViewModel<PostDetailViewModel> {

    public PageViewModel(@NonNull PostDetailViewModel viewModel) {
        super(viewModel);
    }
}
