/*
 * Shows a pull-to-refresh list whose data and items live in SettingBlackShiledViewModel; this
 * activity only drives the refresh layout's state. onResume calls requestNetWork each time the
 * screen comes back. The view model answers through uiEvents.refreshEvent and uiEvents.emptyEvent,
 * whose observers finish refreshing or loading and set the no-more-data and load-more flags. Each
 * method and each observer first asks PatchProxy and returns early when the call is marked
 * supported.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.SettingBlackShiledViewModel;

import unnamed.CommunityPostHelper;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;
import unnamed.SettingBlackShiledBinding;
import androidx.lifecycle.ViewModelProviders;

/**
 * 屏蔽设置
 */
public class SettingBlackShiledActivity extends BaseActivity<SettingBlackShiledBinding, SettingBlackShiledViewModel> {

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);

    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        // A completed refresh re-enables load-more and clears any earlier no-more-data state, so
        // paging can start over from the refreshed list.
        viewModel.uiEvents.refreshEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, false, 1, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });
        viewModel.uiEvents.emptyEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // True closes the header or footer and marks no more data. Load-more is switched
                // off entirely only when the items already contain an item of type "post_empty".
                if (aBoolean) {
                    binding.refreshLayout.closeHeaderOrFooter();
                    binding.refreshLayout.setNoMoreData(true);
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")){
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // False ends the current load-more and clears the no-more-data flag, so
                    // further pages can still be requested.
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.resetNoMoreData();
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // A request is made on every resume, so the list is reloaded whenever the user returns to
        // this screen.
        viewModel.requestNetWork();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_setting_black_shiled;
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
    public SettingBlackShiledViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 5, new Class[0],
                SettingBlackShiledViewModel.class);
        if (result.isSupported) {
            return (SettingBlackShiledViewModel) result.result;
        }
        // The shared ProfileViewModelFactory supplies the view model, and ViewModelProviders keeps
        // the same instance across configuration changes.
        return ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getApplication())).get(SettingBlackShiledViewModel.class);
    }
}
