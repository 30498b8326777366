/*
 * Shows the user's browse history in a list inside a refresh layout and turns the
 * BrowseHistoryViewModel's uiEvents into refresh-layout state changes and a delete confirmation
 * dialog. The base activity's hooks supply the layout, the binding variable id and the view model,
 * and initData starts the first load. initViewObservable subscribes to refreshFinished,
 * loadMoreFinished, editModeChanged and showDeleteDialog, so results come back as events and not
 * as return values. Every method and callback first asks PatchProxy whether it handles the call,
 * and if so it skips its own body.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.BrowseHistoryViewModel;

import unnamed.ActivityBrowseBinding;
import unnamed.DialogUtil;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

public class BrowseHistoryActivity extends BaseActivity<ActivityBrowseBinding, BrowseHistoryViewModel> {


    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        // Starts loading. Nothing is returned here; the outcome reaches the screen through the
        // uiEvents observers.
        viewModel.requestNetWork();
        // A null item animator turns off the RecyclerView's default change animations, so updated
        // rows are redrawn in place.
        binding.rvList.setItemAnimator(null);
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        // This undoes what loadMoreFinished may have set. It enables load-more again and clears
        // the no-more-data state, so paging works again after a refresh.
        viewModel.uiEvents.refreshFinished.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, false, 1, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });
        //关注ui事件
        viewModel.uiEvents.loadMoreFinished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // true means every page is loaded. Example: true with 0 items disables load-more
                // and marks no more data; true with 12 items only marks no more data; false just
                // closes the current page load.
                if (data) {
                    //代表全部加载完成
                    if (viewModel.items.size()==0){
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    //不是全部加载完成，设置一页加载完成
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });

        viewModel.uiEvents.editModeChanged.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // Pull-to-refresh is off while edit mode is on (data true) and back on when edit
                // mode ends.
                binding.refreshLayout.setEnableRefresh(!data);
            }
        });


        viewModel.uiEvents.showDeleteDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // Records are deleted only through realDelete on confirm. Cancelling makes no
                // view-model call.
                DialogUtil.twoButtonRedDialog(BrowseHistoryActivity.this, "温馨提示",
                        "确定删除所选浏览记录吗？",
                        BrowseHistoryActivity.this.getString(R.string.cancel),
                        getString(R.string.confirm),
                        new DialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                                    return;
                                }
                                viewModel.realDelete();
                            }
                            @Override
                            public void onCancel() {
                                if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                                }
                            }
                        });
            }
        });


    }



    @Override
    public BrowseHistoryViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0],
                BrowseHistoryViewModel.class);
        if (result.isSupported) {
            // A patched result is returned in place of the factory-built view model.
            return (BrowseHistoryViewModel) result.result;
        }
        //使用自定义的ViewModelFactory来创建ViewModel
        ProfileViewModelFactory factory = ProfileViewModelFactory.getInstance(getApplication());
        // ViewModelProviders scopes the view model to this activity, so repeated calls and
        // configuration changes get the same instance.
        return ViewModelProviders.of(this, factory).get(BrowseHistoryViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_browse;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The binding variable id handed to the base activity. ChangeNameActivity returns the same
        // value.
        return 15;
    }
}
