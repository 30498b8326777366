/*
 * Shows whether camera and storage permissions are granted, as on/off labels computed in initData.
 * When the view model's permissionState emits true, the page opens the system app-details settings
 * screen for the package in the URI.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.PrivacyPermissionViewModel;

import unnamed.BasePrivacyPermissionBinding;

/**
 * description 隐私和权限设置页
 */
public class PrivacyPermissionSetActivity extends
        BaseActivity<BasePrivacyPermissionBinding, PrivacyPermissionViewModel> {


    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_privacy_permission_set;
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
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        boolean cameraPermissions = EasyPermissionUtils.checkPermissions(PrivacyPermissionSetActivity.this, Manifest.permission.CAMERA);
        boolean writePermissions = EasyPermissionUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean readPermissions = EasyPermissionUtils.checkPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        EasyPermissionUtils.checkPermissions(this, Manifest.permission.READ_PHONE_STATE);
        binding.tvCameraState.setText(cameraPermissions ? R.string.str_turned_on : R.string.str_turned_off);
        // Storage shows off if either write or read access is missing, so write granted with read
        // denied still shows off. Camera is judged on its own.
        binding.tvStorageState.setText(!writePermissions || !readPermissions ? R.string.str_turned_off : R.string.str_turned_on);
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViewObservable();
        // Only a true emission opens settings; false emissions are ignored.
        viewModel.permissionState.observe(this, isOpenPermissionSet -> {
            if (isOpenPermissionSet) {
                try {
                    // The details screen is chosen by this fixed package: URI.
                    Uri packageURI = Uri.parse("package:com.eltetix.kjq");
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    // Any exception from starting the settings screen is swallowed, which leaves
                    // the user on this page.
                    startActivity(intent);
                } catch (Exception ignore) {
                }
            }
        });
    }
}
