package unnamed;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.base.BaseViewModel;

/**
 * A search result tab: the search screen hands it the keyword and game to show results for.
 */
public abstract class RefreshableFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    /**
     * The game the results are for, read from the "gameId" argument by the tab.
     */
    public int gameId;

    /**
     * The keyword the tab's results are for; the tab compares it with the search screen's to know
     * whether to load again.
     */
    public String searchContent;

    public abstract void refreshContent(String content, int gameId);

    /**
     * The tab's code for the search-tab tracking event ("search_tab_from"); a tab without one gives "".
     */
    public String getSearchTabFrom() {
        return "";
    }
}
