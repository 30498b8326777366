/*
 * Covers QR login end to end against the stub server. KuroCameraQrActivity decodes a login code
 * from a generated camera frame and returns the user's roles for the code's game, and
 * RoleLoginActivity confirms the login for a picked role. setUp signs a user in and seeds one new
 * login code for game 2 and device PC-7, plus one role of that user for game 2, so both screens
 * find matching rows. The role test then passes its result to MainActivity and checks the success
 * dialog. frame builds the camera data, and await drains the main looper until a screen finishes.
 */
package com.eltetix.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Parcelable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.entity.QrRoleInfos;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.eltetix.qr.activity.RoleLoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.QrRoutes;
import stubserver.StartupLoginRoutes;
import stubserver.State;
import stubserver.StubServer;
import unnamed.QrCaptureHelper;

/**
 * QR login: the scan screen reads a game's login code from the camera and comes back with the
 * user's roles for that game; the role screen authorises the device with the picked role.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class QrLoginTest {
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
        user = server.state.userForMobile("13800000021");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);

        // The scanned text "QR-LOGIN-1" looks up this row; its "new" status must become
        // "confirmed" once a role authorises the device.
        Map<String, Object> code = new HashMap<>();
        code.put("gameId", "2");
        code.put("deviceNo", "PC-7");
        code.put("deviceName", "书房电脑");
        code.put("status", "new");
        server.state.table(QrRoutes.QR_CODES).put("QR-LOGIN-1", code);
        // Shares its userId and gameId with the code above, so the scan returns this role.
        Map<String, Object> role = new HashMap<>();
        role.put("id", "r1");
        role.put("userId", user.userId);
        role.put("gameId", "2");
        role.put("roleId", "100023");
        role.put("roleName", "漂泊者");
        role.put("serverName", "官服");
        role.put("mode", 2);
        role.put("support", true);
        server.state.table(QrRoutes.ROLES).put("r1", role);
    }

    @Test
    public void scannedLoginCodeReturnsTheUsersRoles() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a resource that is no image decodes to null, as on a device
        KuroCameraQrActivity screen = Robolectric.buildActivity(KuroCameraQrActivity.class).setup().get();
        // the sweeping band over the frame is drawn
        screen.findViewById(R.id.scan_anim).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        SurfaceView preview = screen.findViewById(R.id.surfaceView);
        SurfaceHolder holder = preview.getHolder();
        // The callbacks on Robolectric's fake holder are called by hand, as a device would call
        // them when the surface appears; this is what gets the screen to open the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The capture helper is a private field, so it is read by reflection to reach the camera
        // it opened.
        Field helperField = KuroCameraQrActivity.class.getDeclaredField("mCaptureHelper");
        helperField.setAccessible(true);
        Camera camera = ((QrCaptureHelper) helperField.get(screen)).getCameraManager().getOpenCamera();
        assertNotNull(camera);

        // The frame is built at the camera's own preview size, so the buffer has the dimensions
        // the preview callback reports.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("QR-LOGIN-1", size.width, size.height));
        // The screen finishes only after it has decoded the code and set its result.
        await(screen::isFinishing);

        Intent result = shadowOf(screen).getResultIntent();
        // The result must carry the scanned text and the single role seeded for game 2.
        assertEquals(KuroCameraQrActivity.QR_REQUEST_CODE, shadowOf(screen).getResultCode());
        assertEquals("QR-LOGIN-1", result.getStringExtra("QR_SCAN_TAG"));
        ArrayList<Parcelable> roles = result.getParcelableArrayListExtra("QR_TAG");
        assertEquals(1, roles.size());
        assertEquals("100023", ((QrRoleInfos) roles.get(0)).getRoleId());
    }

    @Test
    public void pickedRoleAuthorisesTheDevice() throws Exception {
        // Round-trips the seeded map through Gson, so the role screen gets the same fields the
        // server holds.
        QrRoleInfos role = new Gson().fromJson(new Gson().toJson(server.state.table(QrRoutes.ROLES).get("r1")),
                QrRoleInfos.class);
        ArrayList<Parcelable> roles = new ArrayList<>();
        roles.add(role);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoleLoginActivity.class)
                .putExtra(RoleLoginActivity.QR_CODE, "QR-LOGIN-1")
                .putParcelableArrayListExtra(RoleLoginActivity.ROLE_LIST, roles);
        RoleLoginActivity screen = Robolectric.buildActivity(RoleLoginActivity.class, intent).setup().get();

        screen.findViewById(R.id.login_button).performClick();
        await(screen::isFinishing);

        // The screen must finish with result code 34 and put 200 in its login result extra.
        assertEquals(34, shadowOf(screen).getResultCode());
        assertEquals(200, shadowOf(screen).getResultIntent().getIntExtra(RoleLoginActivity.LOGIN_RESULT_CODE, -1));
        assertEquals("confirmed", server.state.table(QrRoutes.QR_CODES).get("QR-LOGIN-1").get("status"));
        // Devices are keyed by the user id and the device number, joined by a colon.
        Map<String, Object> device = server.state.table(QrRoutes.DEVICES).get(user.userId + ":PC-7");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> deviceRoles = (List<Map<String, Object>>) device.get("deviceRoles");
        assertEquals("r1", deviceRoles.get(0).get("id"));
        // Boolean.FALSE.equals requires an explicit false: a missing autoLogin would read as null
        // and fail.
        assertTrue(Boolean.FALSE.equals(deviceRoles.get(0).get("autoLogin")));

        // the main screen that opened the role screen shows the success dialog (J12.2)
        List<GameConfigResponse> games = new Gson().fromJson(new Gson().toJson(StartupLoginRoutes.games(server.state)),
                new TypeToken<List<GameConfigResponse>>() { }.getType());
        // Stored before MainActivity is built, so the screen starts with the game list under
        // HAVE_GAME_CONFIG.
        SPUtils.putDataList(RuntimeEnvironment.getApplication(), Constants.HAVE_GAME_CONFIG, games);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The role screen's own result is passed to the main screen, as if the main screen had
        // opened it with ROLE_REQUEST_CODE.
        main.onActivityResult(RoleLoginActivity.ROLE_REQUEST_CODE, 34, shadowOf(screen).getResultIntent());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != null && shown.isShowing());
        assertEquals(main.getString(R.string.login_success_content_1),
                ((TextView) shown.findViewById(R.id.content)).getText().toString());
        // its card and its 确定 hide what lies beneath them
        for (View opaque : new View[]{(View) shown.findViewById(R.id.content).getParent(), shown.findViewById(R.id.confirm)}) {
            // getCurrent takes the drawable for the view's present state, which matters when the
            // background is a state list; an alpha of 0xFF means fully opaque.
            assertEquals(0xFF, Color.alpha(((GradientDrawable) opaque.getBackground().getCurrent()).getColor().getDefaultColor()));
        }
    }

    /** A preview frame (NV21) whose luminance shows the text as a QR code, dark on light. */
    static byte[] frame(String text, int width, int height) throws Exception {
        // The QR matrix is requested at height × height and centred across the width: for a 640 ×
        // 480 preview, left = (640 − 480) / 2 = 80, so columns 80 to 559 carry the code and the
        // other columns stay light.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height, height);
        // NV21 stores a width × height luminance plane followed by half as many chroma bytes; 640
        // × 480 gives 307,200 + 153,600 = 460,800 bytes. The chroma bytes are left at zero.
        byte[] data = new byte[width * height * 3 / 2];
        int left = (width - matrix.getWidth()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x - left;
                boolean dark = mx >= 0 && mx < matrix.getWidth() && y < matrix.getHeight() && matrix.get(mx, y);
                // Dark modules get luminance 0 and all other pixels 255.
                data[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }

    /**
     * Unlike idleFor, idle runs only tasks already due and does not move the clock; after ten
     * seconds the wait fails with an AssertionError.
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
