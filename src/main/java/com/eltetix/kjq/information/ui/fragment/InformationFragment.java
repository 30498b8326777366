/*
 * Hosts the information page list and reloads it through InfoViewModel.requestNetWork on login,
 * logout, each resume while visible, and each time the fragment is shown again. Two view-model
 * events save and restore the scroll position: hasDataEvent stores the top visible item and its
 * pixel offset in lastPosition and lastOffset, and loadedEvent scrolls back to them. setVariable
 * gives the data binding this fragment, so the layout can use jumpToSetting. Pull-to-refresh stays
 * enabled only while UserCenter holds a non-empty token.
 */
package com.eltetix.kjq.information.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.data.http.InfoViewModelFactory;
import com.eltetix.kjq.information.ui.viewmodel.InfoViewModel;
import com.eltetix.kjq.profile.ui.activity.NotifySetActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import androidx.activity.result.ActivityResultLauncher;
import unnamed.FragmentInformationBinding;
import unnamed.BdcEventTracker;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import androidx.lifecycle.Observer;
import unnamed.LoginJumpUtils;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import unnamed.NotificationHelper;
import androidx.lifecycle.ViewModelProviders;
import androidx.activity.result.contract.ActivityResultContracts;

public class InformationFragment extends BaseFragment<FragmentInformationBinding, InfoViewModel> {

    /**
     * Registered as a field initializer, because activity-result launchers must be registered
     * before the fragment is created. It is passed to NotificationHelper when notification
     * settings are opened, and its empty callback means nothing happens on return.
     */
    private final ActivityResultLauncher<Intent> startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

    });

    /**
     * Does nothing when LoginJumpUtils.checkLoginAndJump returns false; otherwise opens
     * NotifySetActivity.
     */
    public BindingCommand jumpToSetting = new BindingCommand(() -> {
        if (!LoginJumpUtils.checkLoginAndJump()) return;
        startActivity(NotifySetActivity.class);
    });


    /**
     * Scroll anchor saved by hasDataEvent: the adapter position of the first attached child and
     * that child's top in pixels. Both stay 0 until the first save, so a loadedEvent before then
     * scrolls to the top.
     */
    private int lastPosition = 0;
    private int lastOffset = 0;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();

        // Login and logout both reload the page. The viewModel null check covers messages that
        // arrive before the view model is set.
        Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isLogin) {
                if (PatchProxy.proxy(new Object[]{isLogin}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                if (isLogin && viewModel != null) {
                    viewModel.requestNetWork();
                }
            }
        });
        Messenger.getDefault().register(this, "isLogout", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isLogout) {
                if (PatchProxy.proxy(new Object[]{isLogout}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                if (isLogout && viewModel != null) {
                    viewModel.requestNetWork();
                }
            }
        });

        viewModel.finishRefreshEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, false, 1, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                binding.refreshLayout.finishRefresh();
                // After a logout the token is empty, so this turns pull-to-refresh off; after a
                // login it turns it back on.
                binding.refreshLayout.setEnableRefresh(!TextUtils.isEmpty(UserCenter.getInstance().getToken()));
            }
        });


        viewModel.scrollToTopEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, void.class).isSupported) {
                    return;
                }
                // This handler does not scroll. It opens the advanced notification settings
                // through startForResult.
                NotificationHelper.openAdvancedNotificationSettings(getContext(), startForResult);
            }
        });

        viewModel.hasDataEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, void.class).isSupported) {
                    return;
                }
                // remember the first visible item and its offset
                if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                    // The child at index 0 is the first attached item. Its top can be negative
                    // when it is partly scrolled off: an item at position 8 with top -40 restores
                    // the same partial view. When the list has no children, the previous anchor is
                    // kept.
                    View topView = layoutManager.getChildAt(0);
                    if (topView != null) {
                        lastPosition = layoutManager.getPosition(topView);
                        lastOffset = topView.getTop();
                    }
                }
            }
        });
        viewModel.loadedEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, void.class).isSupported) {
                    return;
                }
                // Places lastPosition lastOffset pixels from the top of the list, which returns
                // the view to where it was before the reload.
                if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
                }
            }
        });

        // Item changes are drawn without animation, so the restored offset is not disturbed by
        // moving items.
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViewObservable();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean argument is handed to the patch proxy as byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, false, 8,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // needRefresh follows visibility: it is true while shown and false while hidden.
        viewModel.needRefresh = !hidden;
        // Showing and hiding a fragment does not call onResume. This branch therefore repeats
        // onResume's steps when the fragment becomes visible: page exposure, reload, and the
        // notification check.
        if (!hidden) {
            BdcEventTracker.pageExposure("2");
            viewModel.requestNetWork();
            viewModel.headViewModel.checkNotify(getActivity());
        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // A resume while hidden does nothing, so a hidden tab sends no exposure and makes no
        // request until onHiddenChanged shows it.
        if (!isHidden()) {
            BdcEventTracker.pageExposure("2");
            viewModel.requestNetWork();
            viewModel.headViewModel.checkNotify(getActivity());
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false,
                1, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.fragment_information;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public InfoViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], InfoViewModel.class);
        if (result.isSupported) {
            return (InfoViewModel) result.result;
        }
        //使用自定义的ViewModelFactory来创建ViewModel
        return ViewModelProviders.of(this, InfoViewModelFactory.getInstance(getActivity().getApplication())).get(InfoViewModel.class);
    }

    @Override
    public void setVariable(FragmentInformationBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, false, 5, new Class[]{FragmentInformationBinding.class}, void.class).isSupported) {
            return;
        }
        // Stores this fragment under binding variable id 7, which lets layout expressions reach
        // its public fields such as jumpToSetting.
        binding.setVariable(7, this);
    }
}
