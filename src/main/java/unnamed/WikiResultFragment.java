/*
 * Shows the wiki search results for a keyword and game in a refreshable list, and drives the
 * refresh layout from the view model's two events. newInstance puts the game id in the arguments,
 * and initData copies it back into the inherited gameId. refreshContent and onResume both start a
 * first-page request the same way: they set loadMode to REFRESH_TAG and pageNum to 1, then call
 * requestNetWork. Each skips the request when the keyword (and, for refreshContent, the game) is
 * unchanged. wikiEvent ends a refresh and reopens load more; loadingEvent either ends one page or
 * marks the end of the data.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.ui.fragment.SearchResultFragment;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchWikiViewModel;

import java.util.Objects;

/**
 * The "Wiki" tab of the search results: the wiki entries matching the keyword, page by page.
 */
public class WikiResultFragment extends RefreshableFragment<FragmentSearchWikiBinding, SearchWikiViewModel> {

    /**
     * The game id travels in the arguments under "gameId", so it survives the fragment being
     * re-created; initData reads it back under the same key.
     */
    public static WikiResultFragment newInstance(int gameId) {
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", gameId);
        WikiResultFragment fragment = new WikiResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_wiki;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public SearchWikiViewModel initViewModel() {
        HomeViewModelFactory factory = HomeViewModelFactory.getInstance(BaseApplication.getInstance());
        return ViewModelProviders.of(this, factory).get(SearchWikiViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        canShowDialog = true;
        // With no item animator, rows that change on each page update are redrawn without a change
        // animation.
        binding.recyclerView.setItemAnimator(null);
        Bundle arguments = getArguments();
        // Without arguments, gameId keeps whatever value it already had.
        if (arguments != null) {
            gameId = arguments.getInt("gameId");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.wikiEvent.observe(this, o -> {
            // A fresh first page arrived, so load more is re-enabled and the no-more-data flag is
            // cleared, undoing what an earlier final or empty page set.
            binding.smartRefreshLayout.setEnableLoadMore(true);
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.resetNoMoreData();
        });
        viewModel.uiEvents.loadingEvent.observe(this, isNoMoreData -> {
            if (isNoMoreData) {
                binding.smartRefreshLayout.closeHeaderOrFooter();
                binding.smartRefreshLayout.setNoMoreData(true);
                // Only the empty item left: nothing more to load.
                if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")) {
                    binding.smartRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                // A page arrived and more may follow: the footer finishes and may load again.
                binding.smartRefreshLayout.finishLoadMore();
                binding.smartRefreshLayout.resetNoMoreData();
            }
        });
    }

    @Override
    public void refreshContent(String content, int gameId) {
        // Before initViewModel has run there is no view model to request with, so the call is
        // dropped.
        if (viewModel == null) {
            return;
        }
        // Same keyword and game as the last request means nothing to reload; Objects.equals also
        // lets a null keyword match null.
        if (Objects.equals(searchContent, content) && Objects.equals(this.gameId, gameId)) {
            return;
        }
        searchContent = content;
        // Both paging fields are reset before the request is made, so it starts over as a refresh
        // of page 1.
        viewModel.loadMode = SearchWikiViewModel.REFRESH_TAG;
        viewModel.pageNum = 1;
        this.gameId = gameId;
        viewModel.requestNetWork(content, gameId);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean shouldRefresh = false;
        // The keyword comes from a SearchResultFragment parent. It reloads when none was held yet
        // or when the parent's differs: held "abc" with parent "abd" reloads, while "abc" and
        // "abc" does not. With any other parent nothing reloads.
        if (getParentFragment() instanceof SearchResultFragment) {
            SearchResultFragment parent = (SearchResultFragment) getParentFragment();
            if (TextUtils.isEmpty(searchContent) || !Objects.equals(parent.mSearchContent, searchContent)) {
                shouldRefresh = true;
            }
            searchContent = parent.mSearchContent;
        }
        if (shouldRefresh) {
            viewModel.loadMode = SearchWikiViewModel.REFRESH_TAG;
            viewModel.pageNum = 1;
            // Uses the gameId last set by initData or refreshContent.
            viewModel.requestNetWork(searchContent, gameId);
        }
    }
}
