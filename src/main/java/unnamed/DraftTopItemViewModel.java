package unnamed;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.DraftViewModel;

/**
 * The head row of the drafts box's image/text list (draft_top_item): where the drafts are kept.
 */
public class DraftTopItemViewModel extends MultiItemViewModel<DraftViewModel> {
    public final ObservableField<String> tip = new ObservableField<>("草稿保存在云端，可在任意设备继续编辑");

    public DraftTopItemViewModel(DraftViewModel viewModel) {
        super(viewModel);
    }
}
