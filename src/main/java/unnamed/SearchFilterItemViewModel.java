package unnamed;

import androidx.databinding.ObservableBoolean;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.home.entity.SearchFilterItemBean;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel;

/**
 * One choice of the post search filters (item_filter_search): sort, post type or time, by the
 * bean's type. A tap sends the bean; the post list then checks it in its group and refreshes.
 */
public class SearchFilterItemViewModel extends MultiItemViewModel<SearchPostViewModel> {
    public final String name;
    public final ObservableBoolean checked = new ObservableBoolean();
    public final SearchFilterItemBean bean;

    public BindingCommand clickCommand = new BindingCommand(() ->
            Messenger.getDefault().send(SearchFilterItemViewModel.this.bean, EventKeys.SEARCH_FILTER_ITEM));

    public SearchFilterItemViewModel(SearchPostViewModel viewModel, String name, boolean checked, SearchFilterItemBean bean) {
        super(viewModel);
        this.name = name;
        this.checked.set(checked);
        this.bean = bean;
    }
}
