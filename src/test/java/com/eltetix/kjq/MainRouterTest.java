package com.eltetix.kjq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.router.IMainRouter;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppRouter;

/**
 * J01.3: a module that cannot reach the app's screens (the game centre) finds the app module's
 * router by its interface and has a web link opened in the app's web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainRouterTest {

    @Test
    public void theAppModulesRouterOpensAWebLinkInTheWebScreen() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(top);

        IMainRouter router = AppRouter.getInstance().findSync(IMainRouter.class);
        assertTrue(router instanceof MainRouterImpl);
        String url = "https://web-static.community.example/events/index.html";
        router.checkJumpToWebSdkUrl(url);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(top).getNextStartedActivity();
        assertEquals(WebViewShareActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("url"));
        AppManager.getAppManager().removeActivity(top);
    }
}
