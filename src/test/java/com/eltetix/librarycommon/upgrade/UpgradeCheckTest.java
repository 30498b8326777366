/*
 * Runs the app's version check against release rows seeded in the stub server and checks the
 * UpgradeDialog it shows. Each test seeds releases with release, then calls check, which runs
 * UploadAppUtils.checkVersion and captures the dialog that appears, and then works the dialog's
 * buttons. A local HttpServer on a free port serves a 200,000-byte body as the APK, so the
 * forced-update test can follow the download to the saved file and the install Intent. The
 * optional-update test drives the once-a-day rule by backdating the stored time of the last
 * optional prompt.
 */
package com.eltetix.librarycommon.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.R;
import com.sun.net.httpserver.HttpServer;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.tencent.mmkv.MMKV;

import unnamed.UpgradeDialog;

import java.io.File;
import java.time.Duration;
import java.io.OutputStream;
import java.net.InetSocketAddress;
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

import stubserver.StubServer;

/**
 * The version check the main screen runs: config/version/queryVersion from the server stand-in, the
 * UpgradeDialog, its once-a-day rule for optional updates, and the APK download and install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UpgradeCheckTest {
    private StubServer server;
    private Application app;
    private Activity activity;
    private HttpServer files;
    /**
     * The served APK body is all zero bytes; it is compared by length with the downloaded file.
     */
    private final byte[] apk = new byte[200_000];

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.state.reset();
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the APK's download host
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system pick a free port, and release reads it back through getAddress,
        // so the download URL always matches. The handler sends the full length first and then
        // writes the whole body at once.
        files.createContext("/kjq.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
    }

    @After
    public void tearDown() {
        // Stopped with no delay after each test, so the next setUp can bind a fresh server.
        files.stop(0);
    }

    /**
     * Stores one release row keyed by its version number. A forceType of 1 makes a forced update
     * and 2 an optional one, as the tests' checks on the "not now" button show. The description
     * separates its lines with \r, which the dialog is expected to show as \n.
     */
    private void release(String versionNum, int forceType) {
        Map<String, Object> release = new HashMap<>();
        release.put("versionNum", versionNum);
        release.put("versionDesc", "1. 新增桌面小组件\r2. 修复已知问题");
        release.put("downloadUrl", "http://127.0.0.1:" + files.getAddress().getPort() + "/kjq.apk");
        release.put("md5", "0f343b0931126a20f133d67c2b018a3b");
        release.put("forceType", forceType);
        release.put("clientType", "android");
        server.state.table("releases").put(versionNum, release);
    }

    /**
     * Returns the dialog the check opened, or null if none appeared within about three seconds. It
     * compares against the latest dialog from before the call, so an older dialog is never taken
     * for a new one. A null result therefore costs the full three-second wait.
     */
    private Dialog check() throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        new UploadAppUtils.Builder().setActivity(activity).setUpdateFlag("update_main").build()
                .checkVersion(activity, "MainActivity");
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && ShadowDialog.getLatestDialog() == before) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == before ? null : latest;
    }

    /**
     * Works like the loop in check but allows ten seconds, and idleFor moves the main looper's
     * clock forward 100 ms each round so delayed posts also run.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void forcedUpdateDownloadsAndInstallsTheApk() throws Exception {
        release("2.1.0", 1);
        release("9.9.9", 1);
        // Two forced releases are stored, and the dialog must name 9.9.9, the higher of the two.
        Dialog dialog = check();
        assertNotNull(dialog);
        assertEquals("9.9.9", ((TextView) dialog.findViewById(R.id.tv_verName)).getText().toString());
        assertEquals("1. 新增桌面小组件\n2. 修复已知问题",
                ((TextView) dialog.findViewById(R.id.tv_context)).getText().toString());
        // a forced update offers no "not now"
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_nodown).getVisibility());
        TextView download = dialog.findViewById(R.id.btn_todowan);
        assertEquals("立即更新", download.getText().toString());

        // Granted before the click so the download starts at once.
        shadowOf(app).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        download.performClick();
        File file = new File(app.getExternalFilesDir("apkDownload"), "elteTixKjq.apk");
        // The download counts as done when 9.9.9 is recorded under downloadFinishedKey; the saved
        // file must then hold exactly the 200,000 bytes served.
        await(() -> "9.9.9".equals(SPUtils.getInstance().getString(UpgradeDialog.downloadFinishedKey)));
        assertEquals(apk.length, file.length());

        // The install must be an ACTION_VIEW Intent with the APK type and a URI from the upgrade
        // FileProvider authority.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.eltetix.kjq.upgrade.fileprovider", install.getData().getAuthority());
        // the dialog now offers to install the finished file
        assertEquals("立即安装", download.getText().toString());
    }

    @Test
    public void deniedPermissionLeavesTheDownloadButtonForAnotherTry() throws Exception {
        release("9.9.9", 1);
        // Nothing listens on port 1 of the loopback address, so once the download starts it fails
        // and the progress text changes to the retry string.
        server.state.table("releases").get("9.9.9").put("downloadUrl", "http://127.0.0.1:1/kjq.apk");
        Dialog dialog = check();
        TextView download = dialog.findViewById(R.id.btn_todowan);
        download.performClick(); // permissions denied
        shadowOf(app).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The second click, made after the grant, is the one that must start the download.
        download.performClick();
        TextView progress = dialog.findViewById(R.id.tv_progress);
        // the download started (and, with no host to answer it, offers a retry)
        await(() -> app.getString(R.string.str_video_complete_re_try).equals(progress.getText().toString()));
    }

    @Test
    public void optionalUpdateShowsOnceADay() throws Exception {
        release("9.9.9", 2);
        Dialog first = check();
        assertNotNull(first);
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_nodown).getVisibility());
        first.findViewById(R.id.btn_nodown).performClick();
        // The "not now" button dismisses the optional dialog.
        assertTrue(!first.isShowing());

        // Dismissing the first dialog recorded when the optional prompt was shown, so a second
        // check within the same day opens nothing.
        assertNull(check());
        // a day later it shows again
        SPUtils.getInstance().put(UploadAppUtils.UPDATE_NO_FORCE_DIALOG_SHOW,
                System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        // Backdating the stored time by 25 × 60 × 60 × 1000 = 90,000,000 ms, which is 25 hours,
        // puts it more than a day in the past, so the check shows the dialog again.
        assertNotNull(check());
    }
}
