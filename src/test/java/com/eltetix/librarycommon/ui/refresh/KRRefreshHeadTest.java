/*
 * Checks the pull-down header's SVGA animation on the fans list screen, and the preloading of the
 * like animations. setUp resets the stub server, signs a user in with a session that the server's
 * state opened, and reports an internet-capable network. The header test starts a refresh, waits
 * for the animation to start, then waits for the refresh state to return to None and requires the
 * animation to have stopped by then. The like test builds no screen and does no like; it only
 * waits for both Lottie compositions in LottieConfig to become non-null.
 */
package com.eltetix.librarycommon.ui.refresh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.MineFansActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.eltetix.svga.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.State;
import stubserver.StubServer;
import unnamed.LottieConfig;

/**
 * The loading animations (J13.7): a list's pull-down header plays down_loading.svga while the list refreshes
 * and stops once the refresh is done; the like animations (lottie) are parsed ahead of the first like.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class KRRefreshHeadTest {

    @Before
    public void setUp() {
        StubServer server = StubServer.start();
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        State.User user = server.state.userForMobile("13800000137");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The token comes from a session opened in the server's own state, so requests sent with
        // it match a session the server knows.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Gives up with an AssertionError after five seconds; each round moves the main looper's clock
     * forward 50 ms with idleFor, so delayed posts also come due and run, then sleeps 10 ms so
     * background threads can make progress.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * Depth-first search that returns the first SVGAImageView at or below the view, or null if
     * there is none; the test reaches the animation from the header view instead of by its own id.
     */
    private static SVGAImageView svga(View view) {
        if (view instanceof SVGAImageView) {
            return (SVGAImageView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SVGAImageView found = svga(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pullDownPlaysTheHeaderAnimationUntilTheRefreshEnds() throws Exception {
        // visible() attaches the window so the list and its header are laid out, and the 500 ms
        // idle runs the posts queued during start-up before the refresh begins.
        MineFansActivity activity = Robolectric.buildActivity(MineFansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineFansActivity.class)).setup().visible().get();
        SmartRefreshLayout list = activity.findViewById(R.id.smart_refresh_layout);
        SVGAImageView animation = svga(activity.findViewById(R.id.material_header));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // autoRefresh starts a refresh as a pull-down would; the animation must start first, and
        // once the state is back to None it must have stopped.
        list.autoRefresh();
        await(animation::isAnimating);
        await(() -> list.getState() == RefreshState.None);
        assertFalse(animation.isAnimating());
    }

    @Test
    public void theLikeAnimationsAreParsedAheadOfTheFirstLike() throws Exception {
        // Waits up to five seconds for both compositions, then requires the small like composition
        // to have a positive duration.
        await(() -> LottieConfig.INSTANCE.getLikeSmallComposition() != null
                && LottieConfig.INSTANCE.getPostDetailLikeComposition() != null);
        assertTrue(LottieConfig.INSTANCE.getLikeSmallComposition().getDuration() > 0);
    }
}
