/*
 * Runs the pre-search screen for one game: history keywords from SearchHistoryRepository are drawn
 * as chips in historyFlow, and hot search and hot topic lists are requested through the view
 * model. The game starts from the arguments, and any non-null value on viewModel.integerEvent
 * replaces it, which reloads the hot lists, the icon and the history. The view model is scoped to
 * the host activity. Its topicLoaded flag is set only by historyMode and hisShow and marks edit
 * mode, and showLoading holds whether the history section is shown. Both flags gate chip clicks
 * and the fold controls.
 */
package com.eltetix.kjq.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPreViewModel;
import com.eltetix.librarycommon.entity.HistorySearchEntity;

import java.util.List;
import java.util.Objects;

import unnamed.BdcEventTracker;
import unnamed.ConfirmDialog;
import unnamed.FragmentSearchPreBinding;
import unnamed.HistoryItemHolder;
import androidx.lifecycle.Observer;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import unnamed.RxLifeRegister;
import unnamed.SearchHistoryRepository;
import androidx.lifecycle.ViewModelProviders;

public class SearchPreFragment  extends BaseFragment<FragmentSearchPreBinding, SearchPreViewModel> {

    /**
     * Game key for the history store, turned into a string with gameId + "", and the argument for
     * the hot-list requests.
     */
    private int gameId;

    /**
     * True while historyFlow is capped at one line; every path that changes it also sets the cap
     * and the fold icon to match.
     */
    private boolean isFold = true;

    /**
     * Holds the click handlers bound to each history chip's content and delete views.
     */
    private final RxLifeRegister register = new RxLifeRegister();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_pre;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public void initData() {
        super.initData();

        getHistory();

        // Reads the key written by newInstance.
        gameId = getArguments().getInt("gameId");

        // Observed with the view lifecycle owner, so updates stop once the view is destroyed; a
        // null value is ignored.
        viewModel.integerEvent.observe(getViewLifecycleOwner(), gameId_ -> {
            if (gameId_ == null)
                return;
            gameId = gameId_;
            viewModel.getHotSearchList(gameId_);
            viewModel.getHotTopicSearchList(gameId_);

            // Game 2 gets the zs hot icon, and any other id, such as 1, gets the mc icon.
            binding.hotIcon.setImageResource(gameId_ == 2 ? R.drawable.search_pre_hot_zs_svg : R.drawable.search_pre_hot_mc_svg);

            getHistory();
        });

        viewModel.getHotSearchList(gameId);
        viewModel.getHotTopicSearchList(gameId);

        // Starts folded to one line, matching the initial isFold value of true.
        binding.historyFlow.setMaxLine(1);
        binding.foldButton.setOnClickListener(v -> {
            isFold = !isFold;
            if (isFold) {
                binding.foldButton.setImageResource(R.drawable.search_pre_fold);
                binding.historyFlow.setMaxLine(1);
            } else {
                binding.foldButton.setImageResource(R.drawable.search_pre_un_fold);
                binding.historyFlow.setMaxLine(Integer.MAX_VALUE);
            }
        });

        // The fold controls are only shown when the history wraps onto more than one line
        binding.historyFlow.lineCountListener = visibleNumber -> {
            // With more than one line, the controls show only when not in edit mode and the
            // history section is visible; a single line always hides them.
            if (visibleNumber > 1) {
                if (!viewModel.topicLoaded && viewModel.showLoading.get()) {
                    binding.foldContainer.setVisibility(View.VISIBLE);
                    binding.foldButton.setVisibility(View.VISIBLE);
                } else {
                    binding.foldContainer.setVisibility(View.GONE);
                    binding.foldButton.setVisibility(View.GONE);
                }
            } else {
                binding.foldContainer.setVisibility(View.GONE);
                binding.foldButton.setVisibility(View.GONE);
            }
            return true;
        };

        // Edit mode switches every chip to mode 1 and removes the line cap so that all chips can
        // be reached for deletion.
        binding.editButton.setOnClickListener(view -> {
            historyMode(1);
            isFold = false;
            binding.historyFlow.setMaxLine(Integer.MAX_VALUE);
            binding.foldButton.setImageResource(R.drawable.search_pre_un_fold);
        });
        // Leaving edit mode keeps the list expanded rather than folding it again.
        binding.doneButton.setOnClickListener(view -> {
            historyMode(0);
            isFold = false;
            binding.historyFlow.setMaxLine(Integer.MAX_VALUE);
            binding.foldButton.setImageResource(R.drawable.search_pre_un_fold);
        });

        binding.clearButton.setOnClickListener(v -> deleteAllHis());

        binding.hotIcon.setImageResource(gameId == 2 ? R.drawable.search_pre_hot_zs_svg : R.drawable.search_pre_hot_mc_svg);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //跳转详情
        viewModel.uiEvents.postDetailEvent.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long postId) {
                // Opens the post with enterSource 5 and a fixed source label string in the extras.
                Intent intent = new Intent(viewModel.getApplication(), PostDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("postId", postId);
                bundle.putInt("enterSource", 5);
                bundle.putString("post_comefrom", "搜索页");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void deleteAllHis() {
        // Nothing is cleared unless the user confirms; confirming clears this game's history
        // through the view model and resets the section to hidden.
        ConfirmDialog dialog = new ConfirmDialog(getActivity(),
                getString(R.string.dialog_title_clear_search),
                getString(R.string.dialog_content_clear_search),
                getString(R.string.confirm),
                getString(R.string.cancel));
        dialog.show();
        dialog.setClicklistener(new ConfirmDialog.ClickListener() {
            @Override
            public void doCancle() {
                dialog.dismiss();
            }

            @Override
            public void doConfirm() {
                viewModel.clear(getActivity(), gameId + "");
                hisShow(false);
                dialog.dismiss();
            }
        });
    }

    /**
     * Reloads the chips whenever the fragment is shown again, so they match the repository.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getHistory();
    }

    @Override
    public SearchPreViewModel initViewModel() {
        // Scoped to requireActivity(), so this view model outlives the fragment's view and is
        // returned for any other request for it in the same activity.
        HomeViewModelFactory factory = HomeViewModelFactory.getInstance(
                BaseApplication.getInstance());
        return ViewModelProviders.of(requireActivity(), factory)
                .get(SearchPreViewModel.class);
    }

    /**
     * Rebuilds every chip from the repository. Entries that are null or have empty content are
     * skipped.
     */
    public void getHistory() {
        CrashUtil.safeInvoke(() -> {
            binding.historyFlow.removeAllViews();
            List<HistorySearchEntity> list = SearchHistoryRepository.getHisSearchList(gameId + "");
            if (!NullChecker.isEmpty(list)) {
                for (HistorySearchEntity historySearchEntity : list) {
                    if (historySearchEntity == null || TextUtils.isEmpty(historySearchEntity.getContent())) {
                        continue;
                    }
                    HistoryItemHolder holder = new HistoryItemHolder(binding.historyFlow, historySearchEntity);
                    // Chip taps start a search only outside edit mode, by sending the keyword
                    // under "TO_SEARCH_WOLD" after setting the trigger type to "4".
                    register.registerViewClick(holder.contentView, view -> {
                        if (!viewModel.topicLoaded) {
                            BdcEventTracker.searchTriggerType = "4";
                            Messenger.getDefault().send(holder.keyword, "TO_SEARCH_WOLD");
                        }
                    });
                    register.registerViewClick(holder.deleteView, view -> {
                        // The chip is found by matching keywords through the view tags rather than
                        // by a stored index, because earlier deletions shift positions. With chips
                        // A, B and C, deleting A moves C from index 2 to 1.
                        int index = -1;
                        for (int i = 0; i < binding.historyFlow.getChildCount(); i++) {
                            View view1 = binding.historyFlow.getChildAt(i);
                            if (view1.getTag() instanceof HistoryItemHolder) {
                                if (Objects.equals(holder.keyword, ((HistoryItemHolder) view1.getTag()).keyword)) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        if (index >= 0) {
                            binding.historyFlow.removeViewAt(index);
                        }
                        // The store is updated even when no matching view was found.
                        SearchHistoryRepository.removeHistSearchItem(historySearchEntity.getContent(), gameId + "");
                        // Removing the last chip hides the whole history section.
                        if (binding.historyFlow.getChildCount() == 0) {
                            hisShow(false);
                        }
                    });
                }
                // A list holding only null or blank entries adds no chips, so the section stays
                // hidden.
                hisShow(binding.historyFlow.getChildCount() > 0);
            } else {
                hisShow(false);
            }
        });
    }

    /**
     * Resets the section to view mode, folded to one line, with the fold controls and
     * historyEmptyView hidden. When hiding, it also drops all chips.
     */
    private void hisShow(boolean isShow) {
        historyMode(0);
        viewModel.showLoading.set(isShow);
        if (!isShow) {
            binding.historyFlow.removeAllViews();
        }
        binding.foldContainer.setVisibility(View.GONE);
        binding.foldButton.setVisibility(View.GONE);
        binding.historyEmptyView.setVisibility(View.GONE);
        isFold = true;
        viewModel.topicLoaded = false;
        binding.historyFlow.setMaxLine(1);
        binding.foldButton.setImageResource(R.drawable.search_pre_fold);
    }

    public void historyMode(int mode) {
        // Mode 0 is normal, and any other value, not only 1, turns edit mode on.
        viewModel.topicLoaded = mode == 0 ? false : true;
        // Edit mode hides the edit and fold controls and shows historyEmptyView.
        if (viewModel.topicLoaded) {
            binding.editButton.setVisibility(View.GONE);
            binding.foldButton.setVisibility(View.GONE);
            binding.foldContainer.setVisibility(View.GONE);
            binding.historyEmptyView.setVisibility(View.VISIBLE);
        } else {
            binding.editButton.setVisibility(View.VISIBLE);
            binding.historyEmptyView.setVisibility(View.GONE);
        }
        // Pushes the mode to each chip whose tag holds a HistoryItemHolder, and other children are
        // left as they are.
        for (int i = 0; i < binding.historyFlow.getChildCount(); i++) {
            View childAt = binding.historyFlow.getChildAt(i);
            if (childAt.getTag() instanceof HistoryItemHolder) {
                HistoryItemHolder holder = (HistoryItemHolder) childAt.getTag();
                holder.changeMode(mode);
            }
        }
    }

    public static SearchPreFragment newInstance(int gameId) {
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", gameId);
        SearchPreFragment fragment = new SearchPreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
