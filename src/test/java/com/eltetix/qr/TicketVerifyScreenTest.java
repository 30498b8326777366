/*
 * Drives the ticket verification scan screen under Robolectric against StubServer, an in-process
 * HTTP server whose tables the test can read and change. setUp marks the network as online, logs a
 * server user in with an open session and grants the camera. It also seeds a verifier for city c1
 * and one order A100 in that city with status 1. Each test opens the screen through openScreen,
 * which waits for the order download, then submits the order either by typed text or by a camera
 * frame. It then polls with await until the server row or the local database shows the expected
 * status. tearDown sends the logout message and resets a static click time, so no test depends on
 * the one before it.
 */
package com.eltetix.qr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.database.AppDatabase;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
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
import stubserver.StubServer;
import unnamed.BookOrderDao;
import unnamed.ClickUtils;
import unnamed.Messenger;
import unnamed.QrCaptureHelper;

/**
 * Event-ticket verification screen (J12.4): a verifier types a ticket's order number on the scan screen,
 * sees the order to confirm (encourage/act/book/order/detail) and accepts it online, which marks the
 * order verified on the server; a scanned ticket's code is accepted the same way. An order verified elsewhere in the meantime (code 2564) is marked verified in
 * the screen's downloaded copy and the input is cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TicketVerifyScreenTest {
    /**
     * Started in setUp and read by the tests, which change and inspect the server's tables through
     * its state.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Resetting empties the tables filled by an earlier test in the same process, so the
        // seeding below is all the server holds.
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Gives the active network the internet capability, so connectivity queries made by the
        // screen report an online device.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        // Finds or creates the server user for this number; the token from openSession is what the
        // server maps back to that user on each request.
        stubserver.State.User user = server.state.userForMobile("13800001204");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        // The scanned-ticket test opens the camera preview, which needs this permission granted
        // before the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        Map<String, Object> verifier = new HashMap<>();
        // The verifier's authorised city c1 matches the order's activityCityId below, so the order
        // falls within this verifier's cities.
        verifier.put("authCityIds", Arrays.asList("c1"));
        server.state.table(QrRoutes.VERIFIERS).put(user.userId, verifier);
        Map<String, Object> order = new HashMap<>();
        order.put("seq", 1L);
        order.put("orderCode", "A100");
        order.put("activityCityId", "c1");
        order.put("activityName", "线下观影会");
        order.put("cityName", "上海");
        order.put("startTime", "2026-12-16 10:00:00");
        order.put("endTime", "2026-12-16 12:00:00");
        order.put("userName", "玩家");
        order.put("userPhone", "138****0012");
        // Status 1 is the state the screen downloads; the tests then expect 3 after acceptance or
        // after the server row is changed.
        order.put("status", 1);
        server.state.table(QrRoutes.BOOK_ORDERS).put("A100", order);
    }

    @After
    public void tearDown() throws Exception {
        // the app's sign-out broadcast: the downloaded orders and their cursor are dropped
        Messenger.getDefault().send(true, "isLogout");
        // the confirm button's click gate keeps its last click time in a static, while the next
        // test's clock starts over: leave it as a fresh process has it
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Passing null as the target works only because the field is static.
        lastClick.setLong(null, 0L);
    }

    /**
     * Polls for up to 5 seconds. Each round drains the main looper, so results posted from
     * background threads are delivered, then sleeps 10 ms. On timeout it throws AssertionError, so
     * a stuck test fails instead of hanging.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Opens the screen and waits until its download of the verifier's orders has finished. */
    private static KuroCameraQrActivity openScreen() throws Exception {
        // visible() attaches the window, so views are measured and laid out, which the centring
        // check on the dialog's card relies on.
        KuroCameraQrActivity screen = Robolectric.buildActivity(KuroCameraQrActivity.class).setup().visible().get();
        // The label's text is only taken as finished once it starts with four digits and a dot, a
        // formatted time, and that is used as the sign that the download completed.
        await(() -> ((TextView) screen.findViewById(R.id.tv_offline_time)).getText().toString().matches("\\d{4}\\..*"));
        // The short sleep and extra idle let work posted right after the label update run before
        // the test starts typing.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void orderVerifiedElsewhereIsMarkedInTheLocalCopy() throws Exception {
        KuroCameraQrActivity screen = openScreen();
        BookOrderDao orders = AppDatabase.getInstance().bookOrderDao();
        // The local copy holds what the download brought, status 1, before the server row is
        // changed.
        assertEquals(1, orders.findByOrderId("A100").getStatus());
        // Only the server row moves to 3, so the local copy is now stale and the submit meets an
        // order the server already counts as done.
        server.state.table(QrRoutes.BOOK_ORDERS).get("A100").put("status", 3);

        ((EditText) screen.findViewById(R.id.et_order)).setText("A100");
        screen.findViewById(R.id.btn_submit).performClick();

        // Both conditions are awaited separately: the local row must take the server's status and
        // the input must be emptied.
        await(() -> orders.findByOrderId("A100").getStatus() == 3);
        await(() -> ((EditText) screen.findViewById(R.id.et_order)).getText().length() == 0);
    }

    @Test
    public void typedOrderIsConfirmedAndAcceptedOnline() throws Exception {
        KuroCameraQrActivity screen = openScreen();
        ((EditText) screen.findViewById(R.id.et_order)).setText(" A1 00 ");
        screen.findViewById(R.id.btn_submit).performClick();
        confirmAndAwaitAccepted(screen);
    }

    /** A scanned ticket is accepted by its code alone (the order code is sent empty). */
    @Test
    public void scannedTicketIsConfirmedAndAcceptedOnline() throws Exception {
        KuroCameraQrActivity screen = openScreen();
        SurfaceView preview = screen.findViewById(R.id.surfaceView);
        // Calling surfaceCreated on each registered callback makes the screen act as if its
        // preview surface now exists, before the open camera is read below.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The capture helper is private, so reflection is the only way to reach the camera whose
        // preview callback is fed a frame.
        Field helperField = KuroCameraQrActivity.class.getDeclaredField("mCaptureHelper");
        helperField.setAccessible(true);
        Camera camera = ((QrCaptureHelper) helperField.get(screen)).getCameraManager().getOpenCamera();
        // The frame is built at the camera's preview size so its pixel buffer matches what the
        // preview callback is set up to receive.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(QrLoginTest.frame("Book#A100#1", size.width, size.height));
        confirmAndAwaitAccepted(screen);
    }

    private void confirmAndAwaitAccepted(KuroCameraQrActivity screen) throws Exception {
        // Waits for a dialog that holds btn_confirm, so an earlier dialog without that button is
        // not taken for the confirm card.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The name shown is the activityName seeded for A100 in setUp.
        assertEquals("线下观影会", ((TextView) confirm.findViewById(R.id.tv_activity_name)).getText().toString());
        // the card sits in the middle of the screen's width
        View card = (View) confirm.findViewById(R.id.btn_confirm).getParent();
        // Left margin must equal right margin within 1 px; for example, a card from 20 to 300 in a
        // parent 320 wide has 20 px on each side.
        assertEquals(card.getLeft(), ((View) card.getParent()).getWidth() - card.getRight(), 1);
        confirm.findViewById(R.id.btn_confirm).performClick();

        // Integer.valueOf(3).equals is false for null or for a value of another boxed type such as
        // Long, so only an Integer 3 ends the wait.
        await(() -> Integer.valueOf(3).equals(server.state.table(QrRoutes.BOOK_ORDERS).get("A100").get("status")));
        // The input is cleared once the server has accepted the order, ready for the next ticket.
        await(() -> ((EditText) screen.findViewById(R.id.et_order)).getText().length() == 0);
    }
}
