/*
 * Implements the app module's router service, registered for IMainRouter through the RouterService
 * annotation so other modules can reach it. The lifecycle hooks do nothing. checkJumpToWebSdkUrl
 * subscribes to the SDK URL check and opens the resulting page in a web view on the current top
 * activity. The other two methods hand off to the game-user bind dialog and to Glide's memory
 * cache.
 */
package com.eltetix.kjq;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.router.IMainRouter;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.userlogin.utils.SDKUtil;

import io.reactivex.disposables.Disposable;

import unnamed.GameUserDialogs;
import unnamed.RouterService;

/**
 * The app module's side of the router, for the modules (game center, QR login) that open its screens.
 */
@RouterService(IMainRouter.class)
public class MainRouterImpl implements IMainRouter {

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public Disposable checkJumpToWebSdkUrl(String url) {
        // The Disposable goes back to the caller, who can cancel the subscription so no screen
        // opens later; the pair's first value becomes the "url" extra and its second the "title"
        // extra.
        return SDKUtil.checkJumpToWebSdkUrl(url, "").subscribe(pair -> {
            Activity activity = AppManager.getAppManager().getTopActivity();
            // If no activity is tracked as on top, the result is dropped without any message.
            if (activity == null) return;
            Intent intent = new Intent(activity, WebViewShareActivity.class);
            intent.putExtra("url", pair.first);
            intent.putExtra("title", pair.second);
            activity.startActivity(intent);
        }, e -> {
            // Errors are logged and shown as a generic network-error toast, with no retry.
            CrashUtil.logError(e);
            ToastUtils.showText(BaseApplication.getInstance().getString(R.string.network_is_error));
        });
    }

    @Override
    public void openBindGame(Activity activity) {
        GameUserDialogs.openBindGameUserDialog(activity);
    }

    @Override
    public void clearCache() {
        // Only Glide's in-memory cache is cleared, not its disk cache; Glide requires this call on
        // the main thread.
        Glide.get(BaseApplication.getInstance()).clearMemory();
    }
}
