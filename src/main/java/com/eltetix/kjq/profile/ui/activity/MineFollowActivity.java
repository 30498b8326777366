/*
 * Shows the list of users that one user follows, identified only by the "userId" extra. Without
 * that extra the screen closes before any request is made. Refresh and load-more signals from the
 * view model reset or end the pull-to-load footer. An unfollow request from a list item opens a
 * two-button dialog, and confirming it asks the view model to send the follow request.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.MineFollowViewModel;

import unnamed.CommunityPostHelper;
import unnamed.DialogUtil;
import unnamed.MineFollowActivityBinding;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

public class MineFollowActivity extends BaseActivity<MineFollowActivityBinding, MineFollowViewModel> {

    public String otherUserId;

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine_atten;
    }

    @Override
    public void initData() {
        super.initData();
        otherUserId = getIntent().getStringExtra("userId");
        // There is no fallback to the logged-in user here. A missing or empty id closes the screen
        // and skips the request and listener setup.
        if (TextUtils.isEmpty(otherUserId)) {
            finish();
            return;
        }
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
                // Re-enables load-more and clears the no-more-data state so the refreshed list can
                // page again.
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });
        viewModel.signals.loadMoreEnd.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true means there are no further pages. When a "post_empty" placeholder is in the
                // items, load-more is disabled completely.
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
                // Labels are passed as cancel first and confirm second.
                DialogUtil.twoButtonNoContentDialog(MineFollowActivity.this, getString(R.string.ask_cancel_attention), getString(R.string.cancel), getString(R.string.confirm), new DialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Only confirm acts: it sends the follow request with action 2 for that
                        // user. Cancel does nothing.
                        viewModel.requestIsFollow(2, userId, "");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    @Override
    public MineFollowViewModel initViewModel() {
        // Builds the view model through the shared profile factory with the application, and
        // ViewModelProviders keeps it for this activity's lifetime.
        return ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getApplication())).get(MineFollowViewModel.class);
    }
}
