package unnamed;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;

/**
 * A blank row of a fixed size (item type "MULTI_EMPTY", layout item_empty): the margins at the
 * ends of the @ user lists and the space under their last row.
 */
public class MultiSelectEmptyViewModel extends MultiItemViewModel<BaseViewModel> {
    public final int width;
    public final int height;

    public MultiSelectEmptyViewModel(BaseViewModel viewModel, int width, int height) {
        super(viewModel);
        this.width = width;
        this.height = height;
        multiItemType("MULTI_EMPTY");
    }

    public static MultiSelectEmptyViewModel getEmpty(BaseViewModel viewModel, int width, int height) {
        return new MultiSelectEmptyViewModel(viewModel, width, height);
    }
}
