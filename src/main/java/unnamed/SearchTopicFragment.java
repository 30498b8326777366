/*
 * Shows topic search results for one game in a refreshable list driven by a SearchTopicViewModel.
 * The game id travels through the arguments built in newInstance and is read back in initData.
 * Searches go through the view model's requestNetWork after loadMode is set to "refresh" and page
 * to 1. They start either from refreshContent, when the query or game changes, or from onResume,
 * when the parent SearchResultFragment holds a different query. View model events then drive the
 * refresh layout's refresh, load-more and no-more-data states, and a topic id event opens that
 * topic's activity. Each overridden method first defers to PatchProxy when it reports the call as
 * supported.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.ui.activity.HomeDiscuAreaActivity;
import com.eltetix.kjq.home.ui.fragment.SearchResultFragment;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchTopicViewModel;

import java.util.Objects;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

public class SearchTopicFragment extends RefreshableFragment<SearchTopicBinding, SearchTopicViewModel> {

    /**
     * Stores gameId under the "gameId" argument key, which initData reads back.
     */
    public static SearchTopicFragment newInstance(int gameId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(gameId)}, null, true, 3, new Class[]{Integer.TYPE}, SearchTopicFragment.class);
        if (result.isSupported) {
            return (SearchTopicFragment) result.result;
        }
        SearchTopicFragment fragment = new SearchTopicFragment();
        Bundle args = new Bundle();
        args.putInt("gameId", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false, 1, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.fragment_search_topic;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        this.canShowDialog = true;
        // With no item animator, list updates appear without change animations.
        this.binding.rvList.setItemAnimator(null);
        Bundle arguments = getArguments();
        // Without arguments, gameId keeps whatever value it already had.
        if (arguments != null) {
            this.gameId = arguments.getInt("gameId");
        }
    }

    @Override
    public SearchTopicViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], SearchTopicViewModel.class);
        if (result.isSupported) {
            return (SearchTopicViewModel) result.result;
        }
        // The view model is scoped to this fragment and built by the factory that takes the
        // application instance.
        return ViewModelProviders.of(this, HomeViewModelFactory.getInstance(BaseApplication.getInstance())).get(SearchTopicViewModel.class);
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViewObservable();
        // A refresh ends the pull-to-refresh, turns load more back on and clears any earlier
        // no-more-data flag, so paging can start over.
        this.viewModel.uiEvents.refreshEvent.observe(this, new Observer<Object>() {

            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, false, 1, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                SearchTopicFragment.this.binding.smartRefreshLayout.setEnableLoadMore(true);
                SearchTopicFragment.this.binding.smartRefreshLayout.finishRefresh();
                SearchTopicFragment.this.binding.smartRefreshLayout.resetNoMoreData();
            }
        });
        this.viewModel.uiEvents.finishLoadMoreEvent.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // true ends paging: the header or footer closes and no-more-data is set, and if
                // the items hold a "post_empty" entry, load more is switched off entirely. false
                // just finishes this load more and clears no-more-data.
                if (aBoolean.booleanValue()) {
                    SearchTopicFragment.this.binding.smartRefreshLayout.closeHeaderOrFooter();
                    SearchTopicFragment.this.binding.smartRefreshLayout.setNoMoreData(true);
                    if (CommunityPostHelper.findHaveItemByType(SearchTopicFragment.this.viewModel.items, "post_empty")) {
                        SearchTopicFragment.this.binding.smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    SearchTopicFragment.this.binding.smartRefreshLayout.finishLoadMore();
                    SearchTopicFragment.this.binding.smartRefreshLayout.resetNoMoreData();
                }
            }
        });
        this.viewModel.uiEvents.topicIdEvent.observe(this, s -> {
            // The event is dropped while the fragment has no context.
            if (getContext() == null) {
                return;
            }
            HomeDiscuAreaActivity.startSelf(getContext(), s);
        });
    }

    @Override
    public void refreshContent(String content, int gameId) {
        if (PatchProxy.proxy(new Object[]{content, Integer.valueOf(gameId)}, this, false, 7, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A request runs only when the view model exists and the query or game id differs from the
        // last one. For example, calling twice with ("abc", 5) issues one request. Objects.equals
        // also treats two null queries as equal.
        if (this.viewModel != null && (!Objects.equals(this.searchContent, content) || !Objects.equals(Integer.valueOf(this.gameId), Integer.valueOf(gameId)))) {
            this.searchContent = content;
            // Mode and page are reset before the request, so the search starts again from the
            // first page in refresh mode.
            this.viewModel.loadMode = "refresh";
            this.viewModel.page = 1;
            this.gameId = gameId;
            this.viewModel.requestNetWork(content, gameId);
        }
    }

    @Override
    public void onResume() {
        boolean autoRefresh;
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (getParentFragment() instanceof SearchResultFragment) {
            SearchResultFragment fragment = (SearchResultFragment) getParentFragment();
            autoRefresh = false;
            // A refresh is needed when no query is held yet or the parent's query differs. For
            // example, held "a" and parent "b" refreshes and stores "b", so a later resume with
            // "b" does not refresh; held "" always refreshes.
            if (TextUtils.isEmpty(this.searchContent) || !Objects.equals(fragment.mSearchContent, this.searchContent)) {
                autoRefresh = true;
            }
            this.searchContent = fragment.mSearchContent;
        } else {
            // Outside a SearchResultFragment parent, resuming never starts a request.
            autoRefresh = false;
        }
        if (autoRefresh) {
            this.viewModel.loadMode = "refresh";
            this.viewModel.page = 1;
            this.viewModel.requestNetWork(this.searchContent, this.gameId);
        }
    }

    @Override
    public String getSearchTabFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "3";
    }

}
