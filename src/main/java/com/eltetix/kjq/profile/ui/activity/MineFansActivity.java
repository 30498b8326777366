/*
 * Shows the fans list of one user, taken from the "userId" extra or, if that is absent, the
 * logged-in user. If neither exists, it closes. It tells the view model whether the list belongs
 * to the logged-in user and starts the first load. Three view-model signals are observed: refresh
 * finished, load-more finished, and a request to unfollow someone, which opens a confirmation
 * dialog. On every finish, a fans-list-changed event is broadcast unless BannerState.pendingCount
 * equals 2.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.MineFansViewModel;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.Objects;

import unnamed.BannerState;
import unnamed.CommunityPostHelper;
import unnamed.NoContentConfirmDialog;
import unnamed.EventKeys;
import unnamed.MineFansActivityBinding;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

public class MineFansActivity extends BaseActivity<MineFansActivityBinding, MineFansViewModel> {
    private boolean mIsFromMine;
    private String otherUserId;

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine_fans;
    }

    @Override public void finish() {
        super.finish();
        // This does not depend on anything changed here: it also fires when initData finishes
        // early because no user id was found.
        if (BannerState.pendingCount != 2) {
            Messenger.getDefault().send(EventKeys.FANS_LIST_CHANGED,EventKeys.FANS_LIST_CHANGED);//传出数据修改的事件
        }
    }

    @Override
    public void initData() {
        super.initData();
        otherUserId = getIntent().getStringExtra("userId");
        // Falls back to the logged-in user. If that is also empty, the screen closes and returns
        // before the view model is used.
        if (TextUtils.isEmpty(otherUserId)) otherUserId = UserCenter.getInstance().getUserId();
        if (TextUtils.isEmpty(otherUserId)) {
            finish();
            return;
        }
        // Objects.equals tolerates null. Example: opening without an extra while logged in gives
        // equal ids, so the list is treated as the user's own.
        mIsFromMine = Objects.equals(otherUserId, UserCenter.getInstance().getUserId());
        viewModel.setIsFromMine(mIsFromMine);
        viewModel.requestNetWork(otherUserId);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    public void initViewObservable() {
        viewModel.signals.finishRefresh.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // After a refresh, load-more is re-enabled and the no-more-data flag is cleared,
                // so paging can start again from the new first page.
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });
        viewModel.signals.loadMoreEnd.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true means the last page was reached. If the items also contain a "post_empty"
                // entry, pull-up loading is switched off entirely rather than just showing
                // no-more-data.
                if (aBoolean) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty"))
                        binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.resetNoMoreData();
                }
            }
        });
        //点击取消的关注事件
        viewModel.signals.cancelFollowEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String userId) {
                // Arguments are the question, the confirm label and then the cancel label. The
                // dialog is shown first and its listener attached afterwards.
                NoContentConfirmDialog dialog = new NoContentConfirmDialog(MineFansActivity.this,getString(R.string.ask_cancel_attention),getString(R.string.confirm),getString(R.string.cancel));
                dialog.show();
                dialog.setClicklistener(new NoContentConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void doConfirm() {
                        // Sends the follow request with action 2 for the chosen user, then closes
                        // the dialog. Cancel only closes it.
                        viewModel.requestIsFollow(2,userId,"");
                        dialog.dismiss();
                    }
                    @Override
                    public void doCancle() {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public MineFansViewModel initViewModel() {
        // Uses the profile factory so the view model is built with the application.
        // ViewModelProviders keeps the same instance across configuration changes.
        return ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getApplication())).get(MineFansViewModel.class);
    }
}
