package com.eltetix.basiclib.router;

import android.app.Activity;

import com.eltetix.router.IAppLike;

import io.reactivex.disposables.Disposable;

/** The app module, for the modules that cannot reach its screens directly. */
public interface IMainRouter extends IAppLike {

    /** Opens the url as the app's web links open (money center and account center links included). */
    Disposable checkJumpToWebSdkUrl(String url);

    /** Opens the bind-game-role dialog. */
    void openBindGame(Activity activity);

    /** Clears the app module's in-memory caches (called on the main thread). */
    void clearCache();
}
