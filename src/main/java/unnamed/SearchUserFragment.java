/*
 * Shows user search results in a pull-to-refresh list and keeps them in step with a search query
 * and a game id. The game id arrives through the fragment arguments and is read back in initData;
 * a new query reaches the view model either through refreshContent or, on resume, from a
 * SearchResultFragment parent, and both paths reset paging to page 1 in "refresh" mode before
 * calling requestNetWork. View model events then drive the refresh layout: refreshEvent ends a
 * refresh, loadingEvent ends or stops load-more, and stateEvent opens a confirm dialog whose
 * confirm button sends requestIsFollow. The searchContent and gameId fields are shared by these
 * paths and decide whether a new request is needed.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.ui.fragment.SearchResultFragment;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchUserViewModel;

import java.util.Objects;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

/**
 * 搜索用户
 */
public class SearchUserFragment extends RefreshableFragment<FragmentSearchUserBinding, SearchUserViewModel> {
    /**
     * The id travels in the arguments Bundle, which Android keeps when it recreates the fragment;
     * initData reads it back under the same "gameId" key.
     */
    public static SearchUserFragment newInstance(int gameId) {
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", gameId);
        SearchUserFragment visitorFragment = new SearchUserFragment();
        visitorFragment.setArguments(bundle);
        return visitorFragment;
    }

    @Override
    public void initData() {
        super.initData();
        canShowDialog = true;
        // With no item animator, list changes are applied without the default add, remove and
        // change animations.
        binding.recyclerView.setItemAnimator(null);
        Bundle arguments = getArguments();
        // Without arguments, as when the fragment is not made through newInstance, gameId keeps
        // whatever value it already had.
        if (arguments != null) {
            gameId = arguments.getInt("gameId");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.refreshEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // A finished refresh turns load-more back on and clears the no-more-data flag,
                // undoing what the last-page branch below may have set for the previous query.
                binding.smartRefreshLayout.setEnableLoadMore(true);
                binding.smartRefreshLayout.finishRefresh();
                binding.smartRefreshLayout.resetNoMoreData();
            }
        });

        viewModel.uiEvents.loadingEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isNoMoreData) {
                // True marks the last page: the footer closes and further load-more is refused
                // until the next refresh resets it.
                if (isNoMoreData) {
                    binding.smartRefreshLayout.closeHeaderOrFooter();
                    binding.smartRefreshLayout.setNoMoreData(true);
                    // 列表只有空状态项时关闭加载更多
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")) {
                        binding.smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    binding.smartRefreshLayout.finishLoadMore();
                    binding.smartRefreshLayout.resetNoMoreData();
                }
            }
        });

        viewModel.uiEvents.stateEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String userId) {
                NoContentConfirmDialog dialog = new NoContentConfirmDialog(getActivity(), Utils.getContext().getString(R.string.ask_cancel_attention),
                        Utils.getContext().getString(com.eltetix.qr.R.string.confirm),
                        Utils.getContext().getString(R.string.cancel));
                dialog.show();
                dialog.setClicklistener(new NoContentConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void doConfirm() {
                        // Only confirm sends the follow request, and it does so before dismissing;
                        // cancel just closes the dialog. The userId is the value carried by
                        // stateEvent.
                        viewModel.requestIsFollow(2, userId, "");
                        dialog.dismiss();
                    }

                    @Override
                    public void doCancle() {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void refreshContent(String content, int gameId) {
        // Before the view model exists the call is dropped without storing the query or game id.
        if (viewModel == null) {
            return;
        }
        // A repeat of the current query and game, e.g. "abc" with 5 twice, returns here so only
        // the first call fetches; Objects.equals boxes the two ints and compares their values.
        if (Objects.equals(searchContent, content) && Objects.equals(this.gameId, gameId)) {
            return;
        }
        // The fields are updated before the request so a later call with the same pair is
        // recognised as a repeat.
        searchContent = content;
        viewModel.loadMode = "refresh";
        viewModel.pageNum = 1;
        this.gameId = gameId;
        viewModel.requestNetWork(content, gameId);
    }

    @Override
    public SearchUserViewModel initViewModel() {
        HomeViewModelFactory factory = HomeViewModelFactory.getInstance(BaseApplication.getInstance());

        //使用ViewModelProviders类，新建一个ViewModel
        return ViewModelProviders.of(this, factory).get(SearchUserViewModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_user;
    }


    @Override
    public int initVariableId() {
        // 数据绑定中viewModel变量的id
        return 15;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh happens only under a SearchResultFragment parent, and only when the local
        // query is empty or differs from the parent's; gameId is not compared. E.g. local "" and
        // parent "abc" refreshes with "abc"; if both are empty, every resume refreshes with an
        // empty query.
        boolean shouldRefresh = false;
        if (getParentFragment() instanceof SearchResultFragment) {
            SearchResultFragment parent = (SearchResultFragment) getParentFragment();
            if (TextUtils.isEmpty(searchContent) || !Objects.equals(parent.mSearchContent, searchContent)) {
                shouldRefresh = true;
            }
            // The parent's query is copied even when no refresh is made, so the two stay equal for
            // the next resume.
            searchContent = parent.mSearchContent;
        }
        if (shouldRefresh) {
            viewModel.loadMode = "refresh";
            viewModel.pageNum = 1;
            viewModel.requestNetWork(searchContent,gameId);
        }
    }

    @Override
    public String getSearchTabFrom() {
        return "2";
    }
}
