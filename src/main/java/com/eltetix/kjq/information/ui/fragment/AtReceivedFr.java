/*
 * Shows a pull-to-refresh, load-more list whose data comes from AtReceivedViewModel, and connects
 * the view model's refresh, load-more, scroll-to-top and history events to the refresh layout and
 * its footer. A scroll listener and the scroll-to-top event both call recordPos, which keeps
 * viewModel.lastIndex at the furthest last-visible position the exposure tracker has reported.
 * initViewObservable binds the tracker to viewModel.items and then starts the list request, so
 * binding and viewModel must already exist when it runs. cleanNotice, refreshData and trackList
 * are reached through the triggers set up in BaseInfoFr.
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
import com.eltetix.kjq.information.ui.viewmodel.AtReceivedViewModel;

import unnamed.CommunityPostHelper;
import unnamed.ExposureTracker;
import androidx.lifecycle.Observer;
import unnamed.MessageNoticeHelper;
import androidx.annotation.Nullable;
import unnamed.ReceivedBindingBase;
import androidx.lifecycle.ViewModelProviders;

//"@接收"
public class AtReceivedFr
        extends BaseInfoFr<ReceivedBindingBase, AtReceivedViewModel> {

    /**
     * Shared by recordPos and trackList; its exposure records persist across scrolls until
     * resetExposureRecords is called.
     */
    private final ExposureTracker recyclerViewExposureTracker = new ExposureTracker();

    /**
     * Creates the fragment with an empty arguments Bundle. If the patch proxy reports the call as
     * supported, its result is returned instead; every method and callback here begins with the
     * same short-circuit.
     */
    public static AtReceivedFr newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, true, 1, new Class[0], AtReceivedFr.class);
        if (result.isSupported) {
            return (AtReceivedFr) result.result;
        }
        Bundle bundle = new Bundle();
        AtReceivedFr postCommentFragment = new AtReceivedFr();
        postCommentFragment.setArguments(bundle);
        return postCommentFragment;
    }

    private void recordPos() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        // keep the furthest visible position seen so far
        CrashUtil.safeInvoke(() -> {
            recyclerViewExposureTracker.checkExposure(binding.recyclerView);
            // Exposure is checked first so that getLastVisPos reflects the current scroll.
            // Math.max stops scrolling back up from lowering the value: last-visible positions 12
            // and then 5 leave lastIndex at 12.
            viewModel.lastIndex = Math.max(recyclerViewExposureTracker.getLastVisPos(), viewModel.lastIndex);
        });
    }

    @Override
    public void cleanNotice() {
        if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], void.class).isSupported) {
            return;
        }
        // Passes the view model's unread ids to MessageNoticeHelper.readNotice with category 3.
        // BaseInfoFr calls this when the host activity's finish stream emits.
        MessageNoticeHelper.readNotice(3, viewModel.getUnReadIds());
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        // The base set-up runs before any of this fragment's observers are attached.
        super.initViewObservable();

        //监听下拉刷新完成
        viewModel.refreshFinishEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, false, 1, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // A finished refresh turns load-more back on and clears the no-more-data flag that
                // an earlier end-of-list load may have set.
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });

        //监听上拉加载完成
        viewModel.loadMoreFinishEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // True means there are no more pages: the footer closes and no-more-data is
                // flagged. If the items also contain a "post_empty" entry, load-more is switched
                // off entirely. False ends a normal page load and clears the flag.
                if (aBoolean) {
                    binding.refreshLayout.closeHeaderOrFooter();
                    binding.refreshLayout.setNoMoreData(true);
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.resetNoMoreData();
                }
            }
        });

        // Every scroll updates lastIndex through recordPos.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, false, 1,
                        new Class[]{RecyclerView.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                recordPos();
            }
        });

        viewModel.scrollToTopEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, void.class).isSupported) {
                    return;
                }
                // The old records are cleared. recordPos is posted to the RecyclerView's queue so
                // that it runs after the work already queued there, such as the scroll's layout
                // pass, and measures the new positions.
                recyclerViewExposureTracker.resetExposureRecords();
                binding.recyclerView.post(() -> recordPos());
            }
        });

        viewModel.ignoreHistoryEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // A null value changes nothing. False selects the footer_nothing text and true
                // selects footer_nothing2.
                if (aBoolean == null) {
                    return;
                }
                binding.footer.noMoreText(!aBoolean ? BaseApplication.getInstance().getString(R.string.footer_nothing) : BaseApplication.getInstance().getString(R.string.footer_nothing2));
            }
        });

        // Item changes are drawn without animation.
        binding.recyclerView.setItemAnimator(null);
        // The tracker is bound to the view model's items before the first request is made.
        recyclerViewExposureTracker.bindList(viewModel.items);

        //请求接口
        viewModel.repliesReceivedList();

    }

    @Override
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], void.class).isSupported) {
            return;
        }
        super.refreshData();
        // When binding is null, the refresh is skipped. Otherwise the layout's autoRefresh starts
        // a pull-to-refresh cycle, which ends when refreshFinishEvent fires.
        CrashUtil.safeInvoke(() -> {
            if (binding == null) {
                return;
            }
            binding.refreshLayout.autoRefresh();
        });
    }

    @Override
    public void trackList() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        // Runs on each resume after the first (see BaseInfoFr.onResume). Clearing the records
        // before checking means every currently visible item is counted again.
        super.trackList();
        if (binding != null) {
            recyclerViewExposureTracker.resetExposureRecords();
            recyclerViewExposureTracker.checkExposure(binding.recyclerView);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false,
                2, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_at_received;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    /**
     * The view model is scoped to this fragment and built by the shared InfoViewModelFactory using
     * the application instance.
     */
    @Override
    public AtReceivedViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0],
                AtReceivedViewModel.class);
        if (result.isSupported) {
            return (AtReceivedViewModel) result.result;
        }
        //使用自定义的ViewModelFactory来创建ViewModel
        return ViewModelProviders.of(this, InfoViewModelFactory.getInstance(BaseApplication.getInstance())).get(AtReceivedViewModel.class);
    }

}
