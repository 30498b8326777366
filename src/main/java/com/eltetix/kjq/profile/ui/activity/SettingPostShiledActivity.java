/*
 * Shows a pull-to-refresh list backed by SettingPostShiledViewModel, with this activity only
 * steering the refresh layout. onResume calls requestNetWork on each return to the screen. The
 * view model reports back through uiEvents.refreshEvent after a refresh and uiEvents.noMoreEvent
 * after a load. Each method and each observer first asks PatchProxy and returns early when the
 * call is marked supported.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.SettingPostShiledViewModel;

import unnamed.GeneratedBindingBase;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

/**
 * 屏蔽设置
 */
public class SettingPostShiledActivity extends BaseActivity<GeneratedBindingBase, SettingPostShiledViewModel> {

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        // Here the window background is set before super.initData() runs.
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        viewModel.uiEvents.refreshEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, false, 1, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // A finished refresh re-enables load-more and resets the no-more-data flag, so
                // paging restarts from the new first page.
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });
        viewModel.uiEvents.noMoreEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // True marks no more data, and when items has size 0 it also turns load-more off.
                // False only ends the current load-more and leaves the no-more-data flag as it
                // was.
                if (aBoolean) {
                    if (viewModel.items.size() == 0 ){
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.refreshLayout.finishLoadMore();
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
        // Runs on every resume, so the list is fetched again each time the user comes back.
        viewModel.requestNetWork();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_setting_post_shiled;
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
    public SettingPostShiledViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 5, new Class[0],
                SettingPostShiledViewModel.class);
        if (result.isSupported) {
            return (SettingPostShiledViewModel) result.result;
        }
        return ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getApplication())).get(SettingPostShiledViewModel.class);
    }
}
