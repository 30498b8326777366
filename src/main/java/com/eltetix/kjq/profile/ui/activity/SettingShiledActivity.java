/*
 * Hosts a settings screen on BaseActivity, whose hooks supply the layout, the value 15 from
 * initVariableId and a view model from the shared profile factory. Each hook first calls
 * PatchProxy; when the result reports supported, that result is returned, or the method returns
 * early, and the code below it is skipped.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.SettingShiledViewModel;

import unnamed.ShieldSettingBaseBinding;
import androidx.lifecycle.ViewModelProviders;

/**
 *  拉黑设置
 */
public class SettingShiledActivity extends BaseActivity<ShieldSettingBaseBinding, SettingShiledViewModel> {

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, false, 3, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The window background is set to the color_F5F5F5 resource before the base class's
        // initData runs.
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
    }

    @Override
    public SettingShiledViewModel initViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, false, 4, new Class[]{}, SettingShiledViewModel.class);
        if (proxy.isSupported) {
            return (SettingShiledViewModel) proxy.result;
        } else {
            // ViewModelProviders scopes the instance to this activity, so the same
            // SettingShiledViewModel comes back after a configuration change; the factory comes
            // from getInstance with the application context.
            ProfileViewModelFactory factory = ProfileViewModelFactory.getInstance(getApplication());
            return ViewModelProviders.of(this, factory).get(SettingShiledViewModel.class);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1, new Class[]{Bundle.class}, Integer.TYPE);
        return proxy.isSupported ? (int)(Integer)proxy.result : R.layout.activity_setting_shiled;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, false, 2, new Class[]{}, Integer.TYPE);
        // Same fixed value that SettingVideoActivity returns from this hook.
        return proxy.isSupported ? (int)(Integer)proxy.result : 15;
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[]{}, this, false, 5, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
    }

}
