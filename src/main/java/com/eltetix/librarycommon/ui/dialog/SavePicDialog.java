/*
 * A bottom popup that, when its image view is tapped, asks for external storage write permission
 * and then passes the stored image URL to PhotoPreviewHelper.downImg, closing itself once that
 * call returns. Each method first consults PatchProxy and skips its own body when the proxy
 * reports isSupported.
 */
package com.eltetix.librarycommon.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.R;
import com.lxj.xpopup.core.BottomPopupView;

import androidx.annotation.NonNull;
import unnamed.PhotoPreviewHelper;

public class SavePicDialog extends BottomPopupView {
    public String imageUrl;

    public SavePicDialog(@NonNull Context context, String url) {
        super(context);
        imageUrl = url;
    }

    @Override
    public int getImplLayoutId() {
        // If the hotfix proxy supports this method, its boxed result is returned instead of the
        // bundled layout id.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.save_pic_layout;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
            return;
        }
        super.onCreate();
        findViewById(R.id.iv).setOnClickListener(v -> {
            Activity activity = ContextUtil.getActivityFromContext(getContext());
            // The permission prompt needs a live activity, so taps are ignored when none is found
            // or it is closing or destroyed.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            EasyPermissionUtils.showPermissionRequestTips(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new EasyPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // Inside the listener, this is the listener rather than the dialog, so the
                    // proxy is keyed on the listener instance.
                    if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                        return;
                    }
                    try {
                        PhotoPreviewHelper.downImg(imageUrl);
                        // Dismissal follows only a download call that returned normally; a thrown
                        // exception leaves the dialog open and nothing is reported.
                        dismiss();
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onPermissionDenied() {
                    PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class);
                }
            });
        });
    }
}
