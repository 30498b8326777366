/*
 * Shows a paged list from ReceivedLikeViewModel on BaseInfoFr and steers its refresh layout from
 * the model's LiveData. initViewObservable resets the model's cursor and wires observers for the
 * end of a refresh, the no-more-data state, scroll-to-top and footer text. It also adds a scroll
 * listener feeding an ExposureTracker bound to viewModel.items, and only then calls
 * repliesReceivedList. recordPos keeps the furthest visible row in viewModel.lastVisiblePosition.
 * Each named method first offers its call to PatchProxy.proxy and, when the result reports
 * isSupported, returns that result or returns early instead of running its own body.
 */
package com.eltetix.kjq.information.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.data.http.InfoViewModelFactory;
import com.eltetix.kjq.information.ui.viewmodel.ReceivedLikeViewModel;

import unnamed.CommunityPostHelper;
import unnamed.ExposureTracker;
import androidx.lifecycle.Observer;
import unnamed.MessageNoticeHelper;
import androidx.annotation.Nullable;
import unnamed.ReceivedLikeBinding;
import androidx.lifecycle.ViewModelProviders;

/**
 * 收到的点赞
 */
public class ReceivedLikeFr extends BaseInfoFr<ReceivedLikeBinding,ReceivedLikeViewModel> {
    //recyclerView曝光追踪器
    private final ExposureTracker recyclerViewExposureTracker = new ExposureTracker();
    /**
     * An empty arguments Bundle is attached, so getArguments is not null for fragments made here.
     */
    public static ReceivedLikeFr newInstance( ) {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, true, 1, new Class[0], ReceivedLikeFr.class);
        if(result.isSupported) {
            return (ReceivedLikeFr) result.result;
        } else {
            ReceivedLikeFr fragment = new ReceivedLikeFr();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Rechecks exposure and keeps lastVisiblePosition at the largest last visible position seen:
     * from 20, a last visible row of 8 leaves 20, and 23 raises it to 23.
     */
    private void recordPos() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CrashUtil.safeInvoke(() -> {
            recyclerViewExposureTracker.checkExposure(binding.recyclerView);
            viewModel.lastVisiblePosition = Math.max(recyclerViewExposureTracker.getLastVisPos(), viewModel.lastVisiblePosition);
        });
    }
    @Override
    public void cleanNotice() {
        if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same unread-id call as the other fragments, with 2 as its first argument.
        MessageNoticeHelper.readNotice(2, viewModel.getUnReadIds());
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.initViewObservable();
        // The model can outlive this view, so cursor is set back to 0 before the load that ends
        // this method.
        this.viewModel.cursor= 0;
        viewModel.refreshEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, false, 1, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When a refresh ends, load-more is enabled again, undoing the switch-off for an
                // empty list, and the no-more state is cleared so paging can go on.
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });

        viewModel.noMoreData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On true the footer shows the no-more state, and load-more is switched off
                // entirely if the items already hold a "post_empty" row; on false the pending
                // load-more is finished and the no-more flag cleared.
                if (aBoolean) {
                    binding.refreshLayout.closeHeaderOrFooter();
                    binding.refreshLayout.setNoMoreData(true);
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty"))
                        binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.resetNoMoreData();
                }
            }
        });

        // Each scroll step reruns recordPos, so exposure and lastVisiblePosition follow the list.
        binding.recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, false, 1, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onScrolled(recyclerView, dx, dy);
                        recordPos();
                    }
                }
        );
        // 列表滑到顶部,重置曝光record
        viewModel.scrollToTopEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if(PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clearing first lets rows seen before count again; posting defers the check until
                // work already queued on the main thread, such as the layout after the jump to the
                // top, has run.
                recyclerViewExposureTracker.resetExposureRecords();
                binding.recyclerView.post(() -> recordPos());
            }
        });
        viewModel.ignoreHistoryState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Null is ignored; true selects footer_nothing2 and false footer_nothing.
                if (aBoolean == null) {
                    return;
                }
                binding.footer.noMoreText(aBoolean ? BaseApplication.getInstance().getString(R.string.footer_nothing2) : BaseApplication.getInstance().getString(R.string.footer_nothing));
            }
        });
        // Without an item animator, list updates are drawn at once rather than animated.
        binding.recyclerView.setItemAnimator(null);

        recyclerViewExposureTracker.bindList(viewModel.items);
        // The load starts last, once the cursor reset, all observers and the tracker's binding on
        // items are in place.
        viewModel.repliesReceivedList();
    }


    @Override
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.refreshData();
        CrashUtil.safeInvoke(() -> {
            // binding is null while no view is bound; then only the superclass refresh runs.
            if (binding == null) {
                return;
            }
            binding.refreshLayout.autoRefresh();
        });
    }

    @Override
    public void trackList() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.trackList();
        if (binding != null) {
            // Clearing and checking at once reports the rows now on screen again, even those seen
            // before.
            recyclerViewExposureTracker.resetExposureRecords();
            recyclerViewExposureTracker.checkExposure(binding.recyclerView);
        }
    }

    @Override
    public ReceivedLikeViewModel initViewModel() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], ReceivedLikeViewModel.class);
        if(result.isSupported) {
            return (ReceivedLikeViewModel) result.result;
        } else {
            InfoViewModelFactory factory = InfoViewModelFactory.getInstance(BaseApplication.getInstance());
            // The factory-built model is scoped to this fragment, so a rebuilt view gets the same
            // instance with its cursor and lastVisiblePosition.
            return ViewModelProviders.of(this, factory).get(ReceivedLikeViewModel.class);
        }
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false, 2, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Integer.TYPE);
        // Yields fragment_received_like unless the proxy supplies another layout id.
        return result.isSupported?((Integer)result.result).intValue():R.layout.fragment_received_like;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Integer.TYPE);
        return result.isSupported?((Integer)result.result).intValue():15;
    }
}
