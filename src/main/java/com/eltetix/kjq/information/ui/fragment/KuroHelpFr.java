/*
 * Builds a paged list screen on BaseInfoFr from an InformationBundle and a sender name passed as
 * fragment arguments. initViewObservable copies them into a HeroHelpViewModel, wires its observers
 * and then has the model load with repliesReceivedList. Observers on the model's LiveData set the
 * title of an InformationChildActivity host, pick the footer's no-more text and restart exposure
 * checks. A scroll listener feeds an ExposureTracker bound to commonObservableList. Each named
 * method first offers its call to PatchProxy.proxy and, when the result reports isSupported,
 * returns that result or returns early instead of running its own body.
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
import com.eltetix.kjq.information.ui.viewmodel.HeroHelpViewModel;

import unnamed.CommunityPostHelper;
import unnamed.ExposureTracker;
import unnamed.HeroHelpBindingBase;
import androidx.lifecycle.Observer;
import unnamed.MessageNoticeHelper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

public class KuroHelpFr extends BaseInfoFr<HeroHelpBindingBase, HeroHelpViewModel> {
    /**
     * Argument key for the InformationBundle; newInstance writes under it and initViewObservable
     * reads it back, so both sides depend on this one constant.
     */
    public static final String INFORMATION_BUNDLE = "INFORMATION_BUNDLE";
    public static final String INFORMATION_SENDER_NAME = "INFORMATION_SENDER_NAME";
    //recyclerView曝光追踪器
    private final ExposureTracker recyclerViewExposureTracker = new ExposureTracker();

    public static KuroHelpFr newInstance(InformationBundle bundle, String senderName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, senderName}, null, true, 1, new Class[]{InformationBundle.class, String.class}, KuroHelpFr.class);
        if (result.isSupported) {
            return (KuroHelpFr) result.result;
        }

        KuroHelpFr fragment = new KuroHelpFr();
        Bundle args = new Bundle();
        // Values go into the arguments Bundle, which the framework keeps when it re-creates the
        // fragment; a null senderName is later read back as the empty string.
        args.putParcelable(INFORMATION_BUNDLE, bundle);
        args.putString(INFORMATION_SENDER_NAME, senderName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rechecks exposure and keeps lastIndex as the largest last visible position seen so far: with
     * lastIndex 12, scrolling up to a last visible row of 5 leaves 12, while reaching 15 raises it
     * to 15.
     */
    private void recordPos() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CrashUtil.safeInvoke(() -> {
            recyclerViewExposureTracker.checkExposure(binding.recyclerView);
            viewModel.lastIndex = Math.max(recyclerViewExposureTracker.getLastVisPos(), viewModel.lastIndex);
        });
    }

    @Override
    public void cleanNotice() {
        if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes the model's unread ids to MessageNoticeHelper.readNotice with 0 as the first
        // argument; the other fragments pass 1 and 2 to the same call.
        MessageNoticeHelper.readNotice(0, viewModel.getUnReadIds());
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViewObservable();

        // Without arguments, bundle and sourceName keep whatever values the model already holds.
        if (getArguments() != null) {
            Parcelable bundle = getArguments().getParcelable(INFORMATION_BUNDLE);
            // The instanceof test also rejects null, so a missing bundle leaves viewModel.bundle
            // unchanged.
            if (bundle instanceof InformationBundle)
                viewModel.bundle = ((InformationBundle) bundle);
            // getString with a default yields "" when the key is absent or was stored with a null
            // value.
            viewModel.sourceName = getArguments().getString(INFORMATION_SENDER_NAME, "");
        }
        CommunityPostHelper.resignRefreshView(this, viewModel, binding.refreshLayout);
        // Each scroll step reruns recordPos, so exposure and lastIndex follow the list while it
        // moves.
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
                if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clearing first lets rows already seen count again; the check is posted so it
                // runs after work already queued on the main thread, such as the layout following
                // the jump to the top.
                recyclerViewExposureTracker.resetExposureRecords();
                binding.recyclerView.post(() -> recordPos());
            }
        });
        viewModel.ignoreHistoryEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null value changes nothing; true selects footer_nothing2 and false
                // footer_nothing.
                if (aBoolean == null) {
                    return;
                }
                binding.footer.noMoreText(aBoolean ? BaseApplication.getInstance().getString(R.string.footer_nothing2) : BaseApplication.getInstance().getString(R.string.footer_nothing));
            }
        });

        viewModel.senderNameEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, false, 1, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Null or empty names are skipped, and the title changes only when the host is an
                // InformationChildActivity.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (getActivity() instanceof InformationChildActivity) {
                    ((InformationChildActivity) getActivity()).setTitle(s);
                }
            }
        });
        // With no item animator, list updates are drawn at once rather than animated.
        binding.recyclerView.setItemAnimator(null);

        recyclerViewExposureTracker.bindList(viewModel.commonObservableList);
        // The load starts last, after every observer and the tracker's binding are in place.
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
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], Void.TYPE).isSupported) {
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
    public HeroHelpViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], HeroHelpViewModel.class);
        if (result.isSupported) {
            return (HeroHelpViewModel) result.result;
        }

        InfoViewModelFactory factory = InfoViewModelFactory.getInstance(BaseApplication.getInstance());

        // ViewModelProviders scopes the model to this fragment, so the same instance, with its
        // lastIndex and bundle, is returned when the view is rebuilt.
        return ViewModelProviders.of(this, factory).get(HeroHelpViewModel.class);
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false, 2, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Integer.TYPE);
        // Yields activity_hero_help unless the proxy supplies another layout id.
        return result.isSupported ? ((Integer) result.result).intValue() : R.layout.activity_hero_help;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : 15;
    }


}
