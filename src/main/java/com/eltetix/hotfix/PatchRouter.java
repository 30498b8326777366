/*
 * Router service that, on app creation, registers itself with the lifecycle helper. It starts the
 * patch manager only when the stored POLICY_AGREE flag is true. onStop unregisters it.
 */
package com.eltetix.hotfix;

import android.app.Application;

import com.eltetix.basiclib.router.IPatchRouter;
import com.eltetix.basiclib.utils.SPUtils;

import unnamed.AppLifecycleHelper;
import unnamed.RouterService;

@RouterService(IPatchRouter.class)
public class PatchRouter implements IPatchRouter {


    @Override
    public void onCreate(Application application) {
        AppLifecycleHelper.register(this, application);
        if (!SPUtils.getInstance().getBoolean("POLICY_AGREE")) return;
        PatchInitManager.getInstance(application).start();
    }

    @Override
    public void onStop() {
        AppLifecycleHelper.unregister(this);
    }
}
