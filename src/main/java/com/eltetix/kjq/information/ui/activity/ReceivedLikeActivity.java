/*
 * Lists the likes a user has received, with pull-to-refresh, load-more and exposure tracking of
 * visible rows. initViewObservable resets the view model cursor to 1 and registers observers that
 * drive the refresh layout state and footer text. It also routes scroll events into recordPos,
 * binds the tracker to the view model's item list and finally requests the first page. recordPos,
 * trackList and the scroll-to-top observer share the ExposureTracker and
 * viewModel.lastVisiblePosition. When the screen finishes, the view model's unread ids go to
 * MessageNoticeHelper.readNotice.
 */
package com.eltetix.kjq.information.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseActivity;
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

public class ReceivedLikeActivity extends BaseActivity<ReceivedLikeBinding, ReceivedLikeViewModel> {

    /**
     * Records which rows have been seen. It is reset on scroll-to-top and on later resumes, so the
     * same rows can be counted again.
     */
    private final ExposureTracker recyclerViewExposureTracker = new ExposureTracker();
    /**
     * True only until the first onResume, so the initial resume skips trackList. Until then,
     * exposure is checked only by scrolling or the scroll-to-top event.
     */
    private boolean isFirst = true;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.white);
        super.initData();
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViewObservable();
        // Paging restarts from cursor 1 each time observers are set up, before the first list
        // request below.
        viewModel.cursor = 1;
        viewModel.refreshEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, false, 1, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // A finished refresh re-enables load-more and clears any no-more-data state that
                // the noMoreData observer may have set.
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });
        viewModel.noMoreData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // With no more data, the footer switches to its no-more state. If the list holds a
                // "post_empty" placeholder item, load-more is turned off entirely.
                if (aBoolean) {
                    binding.refreshLayout.closeHeaderOrFooter();
                    binding.refreshLayout.setNoMoreData(true);
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // More pages remain, so the current load is ended and the no-more flag is
                    // cleared, letting the next pull load again.
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.resetNoMoreData();
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, false, 1,
                        new Class[]{RecyclerView.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll callback, however small the movement, rechecks exposure and the
                // furthest visible row.
                recordPos();
            }
        });
        viewModel.scrollToTopEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, void.class).isSupported) {
                    return;
                }
                // After a jump to the top the old records are cleared. The check is posted so it
                // runs once the RecyclerView has laid out its new position.
                recyclerViewExposureTracker.resetExposureRecords();
                binding.recyclerView.post(() -> recordPos());
            }
        });
        viewModel.ignoreHistoryState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                if (aBoolean == null) {
                    return;
                }
                // false shows footer_nothing and true shows footer_nothing2; a null emission
                // leaves the footer unchanged.
                binding.footer.noMoreText(!aBoolean.booleanValue() ?
                        BaseApplication.getInstance().getString(R.string.footer_nothing)
                        : BaseApplication.getInstance().getString(R.string.footer_nothing2));
            }
        });
        binding.recyclerView.setItemAnimator(null);
        // The tracker is bound to the same items list the view model fills, before the first
        // request is made.
        recyclerViewExposureTracker.bindList(viewModel.items);
        viewModel.repliesReceivedList();
    }

    private void recordPos() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], void.class).isSupported) {
            return;
        }
        // The check runs through CrashUtil.safeInvoke. Math.max keeps lastVisiblePosition from
        // moving back: a stored 12 and a current 5 leave 12, while a current 15 makes it 15.
        CrashUtil.safeInvoke(() -> {
            recyclerViewExposureTracker.checkExposure(binding.recyclerView);
            viewModel.lastVisiblePosition = Math.max(recyclerViewExposureTracker.getLastVisPos(),
                    viewModel.lastVisiblePosition);
        });
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // Later resumes, such as returning to this screen, call trackList so rows still on screen
        // are counted again.
        if(isFirst){
            isFirst = false;
        }else {
            trackList();
        }
    }

    public void trackList(){
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        // binding is null before the layout is set, in which case nothing is tracked.
        if (binding != null) {
            recyclerViewExposureTracker.resetExposureRecords();
            recyclerViewExposureTracker.checkExposure(binding.recyclerView);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_received_like;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    public void cleanNotice(){
        if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], void.class).isSupported) {
            return;
        }
        // Sends the unread ids held by the view model to readNotice together with the fixed first
        // argument.
        MessageNoticeHelper.readNotice(2 ,viewModel.getUnReadIds());
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, false, 10, new Class[0], void.class).isSupported) {
            return;
        }
        // super.finish runs first and cleanNotice after it. Every call to finish that gets past
        // the proxy check therefore also reports the unread ids.
        super.finish();
        cleanNotice();
    }

    @Override
    public ReceivedLikeViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0],
                ReceivedLikeViewModel.class);
        if (result.isSupported) {
            return (ReceivedLikeViewModel) result.result;
        }
        // The view model comes from InfoViewModelFactory with the application, and
        // ViewModelProviders keeps it across configuration changes.
        return ViewModelProviders.of(this, InfoViewModelFactory.getInstance(getApplication())).get(ReceivedLikeViewModel.class);
    }

}
