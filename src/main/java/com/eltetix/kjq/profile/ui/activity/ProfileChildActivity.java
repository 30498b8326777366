/*
 * Hosts a single list fragment for the current user, chosen by the "searchType" intent extra,
 * under a title and a back button that finishes the screen. Each overridden method first defers to
 * PatchProxy when it reports isSupported.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.usercenter.UserCenter;

import unnamed.MyCommentFragment;
import unnamed.ProfileChildBinding;
import unnamed.ProfilePostFragment;

public class ProfileChildActivity extends BaseActivity<ProfileChildBinding, BaseViewModel> {
    @Override
    public int initContentView(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, false, 1, new Class[]{Bundle.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : R.layout.activity_profile_child;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : 15;
    }

    @Override
    public void initData() {
        MyCommentFragment myCommentFragment;
        ProfilePostFragment profilePostFragment;
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        ProfileChildBinding profileChildBinding = this.binding;
        profileChildBinding.backView.setOnClickListener(view -> onBackClick(view));
        // A missing extra reads as 0. Types 1 and 2 set a title and fall through to
        // ProfilePostFragment with that type. Type 3 shows MyCommentFragment instead. 0 and any
        // other value also get ProfilePostFragment but leave the title as the layout sets it.
        int intExtra = getIntent().getIntExtra("searchType", 0);
        if (intExtra == 1) {
            this.binding.titleView.setText("我的帖子");
        } else if (intExtra == 2) {
            this.binding.titleView.setText("收藏夹");
        } else if (intExtra == 3) {
            this.binding.titleView.setText(R.string.str_my_comment);
            myCommentFragment = MyCommentFragment.newInstance(UserCenter.getInstance().getUserId());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contain, myCommentFragment).commitAllowingStateLoss();
            // Returning here stops the post fragment below from replacing the comment fragment.
            return;
        }
        profilePostFragment = ProfilePostFragment.newInstance(UserCenter.getInstance().getUserId(), intExtra, true);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contain, profilePostFragment).commitAllowingStateLoss();
    }

    private void onBackClick(View view) {
        finish();
    }
}
