/*
 * Hosts a ProfileHomepageFragment for the user id passed in the launching intent, and closes at
 * once when that id is missing or empty. The isMine extra is handed to the fragment. The
 * isAction_TAG extra decides whether finishing the screen also calls
 * LoginJumpUtils.checkJumpToSplashActivity.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.fragment.ProfileHomepageFragment;

import unnamed.ActivityMainBinding;
import unnamed.LoginJumpUtils;

public class ContainHeadActivity extends BaseActivity<ActivityMainBinding, BaseViewModel> {

    private ProfileHomepageFragment fragment;
    /**
     * Read from the intent before the user id check, so it is already set when the early finish()
     * runs.
     */
    private boolean isAction = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_contain_head;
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
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        String userId = getIntent().getStringExtra("userId");
        isAction = getIntent().getBooleanExtra("isAction_TAG", false);
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        boolean isMine = getIntent().getBooleanExtra("isMine", false);
        fragment = ProfileHomepageFragment.newInstance(userId, isMine);
        // commitAllowingStateLoss lets the transaction commit even after the activity's state has
        // been saved, though the change may then be lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contain, fragment).commitAllowingStateLoss();
    }


    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.finish();
        // Runs after super.finish() on every finish, including the one triggered by a missing user
        // id.
        if (isAction) {
            LoginJumpUtils.checkJumpToSplashActivity(this);
        }
    }

}
