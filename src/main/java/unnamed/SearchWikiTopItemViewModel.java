package unnamed;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel;

/**
 * Head row of the wiki results (item_wiki_search). In the all-results tab it heads the single
 * wiki result shown there and offers "more", which moves to the wiki tab.
 */
public class SearchWikiTopItemViewModel extends MultiItemViewModel<BaseViewModel> {
    public final String gameId;
    /** True in the all-results tab, where the row leads on to the wiki tab. */
    public final boolean showMore;

    public BindingCommand moreCommand = new BindingCommand(() -> {
        if (viewModel instanceof SearchPostViewModel) {
            ((SearchPostViewModel) viewModel).jumpToWiki();
        }
    });

    public SearchWikiTopItemViewModel(String gameId, BaseViewModel viewModel, boolean showMore) {
        super(viewModel);
        this.gameId = gameId;
        this.showMore = showMore;
    }
}
