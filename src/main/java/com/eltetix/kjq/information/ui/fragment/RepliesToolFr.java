/*
 * Shows a refreshable RecyclerView list that RepliesToolViewModel loads, and receives its
 * InformationBundle through fragment arguments set by newInstance. initViewObservable copies that
 * bundle into the view model, wires the refresh layout, and registers observers for page changes,
 * footer text and the page title. It then binds the exposure tracker to the view model's list, and
 * only after that asks the view model to load. Whenever the list scrolls or a new page arrives,
 * the tracker is checked and the furthest visible position is folded into
 * viewModel.lastUnreadIndex. Every method first consults PatchProxy; when the proxy reports the
 * call as supported, the method returns at once, handing back the proxy's result if it has one.
 */
package com.eltetix.kjq.information.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.data.http.InfoViewModelFactory;
import com.eltetix.kjq.information.entity.InformationBundle;
import com.eltetix.kjq.information.ui.activity.InformationChildActivity;
import com.eltetix.kjq.information.ui.viewmodel.RepliesToolViewModel;

import unnamed.CommunityPostHelper;
import unnamed.ExposureTracker;
import unnamed.RepliesToolBinding;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;
import unnamed.MessageNoticeHelper;
import androidx.lifecycle.ViewModelProviders;

/**
 * 回复我的 工具相关的
 */
public class RepliesToolFr extends BaseInfoFr<RepliesToolBinding, RepliesToolViewModel> {


    /**
     * Records which rows have been seen. It is shared by recordPos, trackList and the page
     * observer, and is tied to the view model's list in initViewObservable.
     */
    private final ExposureTracker recyclerViewExposureTracker = new ExposureTracker();


    public static RepliesToolFr newInstance(InformationBundle informationBundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{informationBundle}, null, true, 1,
                new Class[]{InformationBundle.class}, RepliesToolFr.class);
        if (result.isSupported) {
            return (RepliesToolFr) result.result;
        }
        RepliesToolFr fr = new RepliesToolFr();
        Bundle arg = new Bundle();
        // This key must match the one initViewObservable reads back, or the bundle never reaches
        // the view model.
        arg.putParcelable("INFORMATION_BUNDLE", informationBundle);
        fr.setArguments(arg);
        return fr;
    }

    /**
     * Runs an exposure check on the current list and keeps the highest visible position seen so
     * far.
     */
    private void recordPos() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            recyclerViewExposureTracker.checkExposure(binding.recyclerView);
            // Math.max keeps lastUnreadIndex from ever going down. If it is 5 and scrolling back
            // leaves 3 as the last visible position, it stays 5. A later position of 8 raises it
            // to 8.
            viewModel.lastUnreadIndex = Math.max(recyclerViewExposureTracker.getLastVisPos(), viewModel.lastUnreadIndex);
        });
    }

    @Override
    public void cleanNotice() {
        if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], void.class).isSupported) {
            return;
        }
        // Hands the view model's unread ids to readNotice together with the constant 4, passed as
        // is.
        MessageNoticeHelper.readNotice(4, viewModel.getUnReadIds());
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViewObservable();
        // If the arguments are missing or hold no InformationBundle under the key,
        // informationBundle keeps whatever value it already had.
        if (getArguments() != null) {
            Parcelable parcelable = getArguments().getParcelable("INFORMATION_BUNDLE");
            if (parcelable instanceof InformationBundle) {
                viewModel.informationBundle = (InformationBundle) parcelable;
            }
        }
        CommunityPostHelper.resignRefreshView(this, viewModel, binding.refreshLayout);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, false, 1,
                        new Class[]{RecyclerView.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event, however small, triggers an exposure check.
                recordPos();
            }
        });
        viewModel.pageIndexEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, void.class).isSupported) {
                    return;
                }
                //重置记录
                recyclerViewExposureTracker.resetExposureRecords();
                // Records are cleared so the rows of the new page count afresh. post defers the
                // check to a later pass on the main thread rather than running it inside this
                // callback, which gives the RecyclerView a chance to lay out the new page first.
                binding.recyclerView.post(() -> recordPos());
            }
        });
        viewModel.ignoreHistoryEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // A null value leaves the footer unchanged. false picks footer_nothing and true
                // picks footer_nothing2.
                if (aBoolean == null) return;
                binding.footer.noMoreText(!aBoolean ? BaseApplication.getInstance().getString(R.string.footer_nothing) : BaseApplication.getInstance().getString(R.string.footer_nothing2));
            }
        });

        // 非空时作为页面标题
        viewModel.senderNameEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, false, 1, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                // The title is only set when the name is non-empty and the host is an
                // InformationChildActivity; otherwise the current title stays.
                if (TextUtils.isEmpty(s)) return;
                if (getActivity() instanceof InformationChildActivity) {
                    ((InformationChildActivity) getActivity()).setTitle(s);
                }
            }
        });

        // With no item animator, changes to the list apply without animation.
        binding.recyclerView.setItemAnimator(null);

        // The binding happens before the load call below, so the tracker is attached before any
        // rows arrive.
        recyclerViewExposureTracker.bindList(viewModel.commonObservableList);

        // The load starts last, once every observer and the scroll listener are in place.
        viewModel.repliesToolsList();
    }

    @Override
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], void.class).isSupported) {
            return;
        }
        super.refreshData();
        CrashUtil.safeInvoke(() -> {
            // Skips the refresh when the view binding does not exist.
            if (binding == null) return;
            // Starts the refresh layout's own refresh, which then runs the refresh handling set up
            // through resignRefreshView.
            binding.refreshLayout.autoRefresh();
        });
    }

    @Override
    public void trackList() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        super.trackList();
        if (binding != null) {
            // Clearing before checking makes every row that is visible now be reported again, not
            // only rows newly scrolled in.
            recyclerViewExposureTracker.resetExposureRecords();
            recyclerViewExposureTracker.checkExposure(binding.recyclerView);
        }
    }

    @Override
    public RepliesToolViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0],
                RepliesToolViewModel.class);
        if (result.isSupported) {
            return (RepliesToolViewModel) result.result;
        }
        // The view model is scoped to this fragment and built by the shared InfoViewModelFactory.
        return ViewModelProviders.of(this,
                InfoViewModelFactory.getInstance(BaseApplication.getInstance())).
                get(RepliesToolViewModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false,
                2, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // This layout must provide the refreshLayout, recyclerView and footer used through
        // binding.
        return R.layout.fragment_received_tools;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The constant 15 is returned unchanged.
        return 15;
    }
}
