/*
 * Checks the logged-in devices screen against one device row seeded in the stub server: the list
 * shows the device, and cancelling it through the confirm dialog deletes the row and leaves the
 * screen open on its empty state. setUp signs a user in with a session the server opened and seeds
 * that device, keyed by the user id and device number, with one authorised role. The test finds
 * row views by the start of their text with textOf instead of by id, and await drains the main
 * looper under a ten-second limit.
 */
package com.eltetix.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.eltetix.qr.activity.RoleManagerActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.QrRoutes;
import stubserver.State;
import stubserver.StubServer;

/**
 * Logged-in devices: the manager lists the devices the user authorised by QR login and, after the
 * confirm dialog, cancels a device's login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RoleManagerTest {
    private StubServer server;
    private State.User user;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        // the screens show their no-network page unless the active network has internet
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        user = server.state.userForMobile("13800000022");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The token belongs to a session opened in the server's state, so the screen's requests
        // match this user.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);

        Map<String, Object> role = new HashMap<>();
        role.put("id", "r1");
        role.put("roleName", "漂泊者");
        role.put("serverName", "官服");
        role.put("mode", 2);
        role.put("autoLogin", true);
        role.put("hasAuth", true);
        List<Map<String, Object>> roles = new ArrayList<>();
        roles.add(role);
        // The test later checks that this row, under the key userId + ":PC-7", is gone.
        Map<String, Object> device = new HashMap<>();
        device.put("userId", user.userId);
        device.put("authDeviceNo", "PC-7");
        device.put("deviceName", "书房电脑");
        device.put("deviceRoles", roles);
        server.state.table(QrRoutes.DEVICES).put(user.userId + ":PC-7", device);
    }

    @Test
    public void cancellingADeviceEndsItsLogin() throws Exception {
        RoleManagerActivity screen = Robolectric.buildActivity(RoleManagerActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.recycle);
        // The list adds row views only when it is laid out, so each poll measures and lays it out
        // at a fixed 720 × 1280 before counting children; exactly one row must appear for the one
        // seeded device.
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            return list.getChildCount() == 1;
        });
        View row = list.getChildAt(0);
        // The row's label joins the prefix with the seeded device name.
        assertEquals("设备：书房电脑", textOf(row, "设备：").getText().toString());

        // The cancel button is found by its string resource text; clicking it opens the confirm
        // dialog, which is taken as the latest dialog shown.
        textOf(row, screen.getString(R.string.cancel_device_login)).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        await(() -> screen.findViewById(R.id.empty_txt).getVisibility() == View.VISIBLE);

        // The delete reached the server, so the device row is gone, and the screen stays open with
        // its empty text showing.
        assertNull(server.state.table(QrRoutes.DEVICES).get(user.userId + ":PC-7"));
        assertFalse(screen.isFinishing());
    }

    /** The first TextView under the view whose text starts with the prefix. */
    private static TextView textOf(View view, String prefix) {
        // Searches depth-first in child order, so when several views match, the first one reached
        // wins; returns null if no TextView under the view matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textOf(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls the condition, running due main-looper tasks and sleeping 10 ms each round, and throws
     * an AssertionError after ten seconds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
