package com.eltetix.kjq.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.kjq.webeditor.RichEditorDetail;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import stubserver.State;
import stubserver.StubServer;

/**
 * The set-up the feed and post tests share: the server stand-in with fresh state, the
 * consent given, a signed-in user, the device online and the game config fetched as the splash
 * screen stores it.
 */
public final class FeedTestSupport {
    public final StubServer server = StubServer.start();
    public final State.User user;

    public FeedTestSupport() throws InterruptedException {
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        // the key-value store outlives a test: no game, forum or game order chosen yet
        SPUtils.getInstance().put("BDC_SELF_SELECT_CHANNEL_ID", 2);
        SPUtils.getInstance().put("BDC_SELECT_PLATE_ID", -1);
        SPUtils.clearDataList(app, Constants.GAME_SORT_CONFIG);
        UserCenter.getInstance().initialize(app);
        user = server.state.userForMobile("13800000045");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        boolean[] stored = {false};
        UserRepository.getInstance().getGameConfig(data -> {
            SPUtils.putDataList(BaseApplication.getInstance(), Constants.HAVE_GAME_CONFIG, data);
            stored[0] = true;
        });
        await(() -> stored[0]);
    }

    /** A seeded post of the stand-in's first game (2) by its title. */
    public Map<String, Object> post(String title) {
        stubserver.FeedRoutes.seed(server.state);
        for (Map<String, Object> p : server.state.table("posts").values()) {
            if (title.equals(p.get("postTitle")) && Integer.valueOf(2).equals(p.get("gameId"))) {
                return p;
            }
        }
        throw new AssertionError("no post " + title);
    }

    /** Waits until the view shows the text; on time-out says what it shows instead. */
    public static void awaitShown(View view, String text) throws InterruptedException {
        try {
            await(() -> shows(view, text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in " + texts(view));
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // the screens' delayed steps run as the clock goes on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The texts of the shown text views under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Stands in for the editor page of each loaded post body (no JavaScript runs here): the page
     * has loaded and its script reports loadFinish to the app's bridge, as on a device. Returns
     * how many bodies it found loaded.
     */
    public static int finishEditorPages(View view) {
        int found = 0;
        if (view instanceof RichEditorDetail && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            ShadowWebView web = shadowOf((WebView) view);
            web.getWebViewClient().onPageFinished((WebView) view, web.getLastLoadedUrl());
            Object bridge = web.getJavascriptInterface("heroweb");
            try {
                bridge.getClass().getMethod("loadFinish").invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            found++;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += finishEditorPages(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }

    /** The first shown view of a type under a view, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view with the text under a view, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text under a view where a user would: its nearest clickable view. */
    public static void clickText(View view, String text) {
        View target = findText(view, text);
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            throw new AssertionError("nothing to tap for \"" + text + "\" in " + texts(view));
        }
        target.performClick();
    }

    public static boolean shows(View view, String text) {
        for (String t : texts(view)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
