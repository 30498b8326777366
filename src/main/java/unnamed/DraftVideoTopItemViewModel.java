package unnamed;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.DraftVideoViewModel;

/**
 * The head row of the drafts box's video list (draft_video_top_item): where the drafts are kept.
 */
public class DraftVideoTopItemViewModel extends MultiItemViewModel<DraftVideoViewModel> {
    public final ObservableField<String> tip = new ObservableField<>("视频草稿仅保存在本机");

    public DraftVideoTopItemViewModel(DraftVideoViewModel viewModel) {
        super(viewModel);
    }
}
