/*
 * Shows account information. The activity supplies its layout, the variable id 15 and a view model
 * from the shared ProfileViewModelFactory; in initData it sets the window background to
 * color_F5F5F5 and then asks the view model to load its data through getData. No events are
 * observed beyond what BaseActivity sets up.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.AccountInfoViewModel;

import androidx.lifecycle.ViewModelProviders;
import unnamed.ActivityAccountInfoBinding;

public class AccountInfoActivity extends BaseActivity<ActivityAccountInfoBinding, AccountInfoViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_account_info;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns the same constant 15 as the three cancellation activities.
        return 15;
    }

    @Override
    public AccountInfoViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0],
                AccountInfoViewModel.class);
        if (result.isSupported) {
            return (AccountInfoViewModel) result.result;
        }
        ProfileViewModelFactory factory = ProfileViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(AccountInfoViewModel.class);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        // Set before super.initData() so the background is in place before the base setup runs.
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        // getData is called only when viewModel is non-null; with a null view model the screen
        // loads nothing.
        if (viewModel != null) {
            viewModel.getData();
        }
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViewObservable();
    }

}
