/*
 * Checks the start-up hotfix end to end. An application class named in the Robolectric config
 * prepares the stub server and a loopback HTTP server that serves a small dex body. It then
 * records how a pager handles a touch before any patch and runs the real application start. The
 * test waits for the patch node to be recorded and checks that the pager's touch handling now
 * answers true. Fields are static because Robolectric creates the application before the test
 * instance exists, and the test reads what onCreate stored.
 */
package com.eltetix.hotfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.app.AppApplication;
import com.eltetix.kjq.fix.Patch;
import com.eltetix.librarycommon.ui.view.NoTouchParentViewPager;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.PatchRoutes;
import stubserver.StubServer;

/**
 * The hotfix at start (J01.4): with consent given on an earlier run, the manifest's application starts
 * the router, which starts the patch module, which asks the server for this version's
 * patch, downloads its dex under files/krPatch, loads it and installs its redirects, and records the node.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HotfixStartTest.StartAfterConsent.class)
public class HotfixStartTest {
    /**
     * Loopback server on a free port standing in for the CDN; stopped in tearDown.
     */
    private static HttpServer cdn;
    /**
     * A fresh pager's answer to a touch, taken inside onCreate before super.onCreate runs and so
     * before any patch can be installed.
     */
    private static boolean pagerTakesTouchBeforeStart;

    /**
     * The manifest's application started again after an earlier run got the user's consent, with this
     * version's patch on the server and its dex on the CDN.
     */
    public static class StartAfterConsent extends AppApplication {
        @Override
        public void onCreate() {
            MMKV.initialize(this);
            SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
            StubServer server = StubServer.start();
            server.state.reset();
            try {
                // Port 0 takes any free port, and the patch URL below is built from the port
                // actually bound. The checked IOException is rethrown unchecked because onCreate
                // cannot throw it.
                cdn = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Every path answers 200 with the same fixed body, which serves as the patch file.
            cdn.createContext("/", exchange -> {
                byte[] dex = "dex\n035".getBytes();
                exchange.sendResponseHeaders(200, dex.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(dex);
                }
            });
            cdn.start();
            Map<String, Object> patch = new HashMap<>();
            patch.put("node", "n7");
            patch.put("url", "http://127.0.0.1:" + cdn.getAddress().getPort() + "/krPatch/n7.dex");
            // The patch entry is stored under the version key with node n7 and the CDN URL; the
            // preference keys the test checks contain the same version.
            server.state.table(PatchRoutes.PATCHES).put("3.4.0", patch);
            pagerTakesTouchBeforeStart = new NoTouchParentViewPager(this).onTouchEvent(down());
            super.onCreate();
        }
    }

    /**
     * A down event at (1, 1) with zero times and no meta state, used for both the touch before the
     * start and the touch after it.
     */
    private static MotionEvent down() {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
    }

    @After
    public void tearDown() {
        // Uninstalls what is installed under Patch.PAGER so that later tests in the same JVM meet
        // the unpatched pager.
        PatchProxy.uninstall(Patch.PAGER);
        // The field stays null if onCreate failed before the server was created.
        if (cdn != null) {
            cdn.stop(0);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theStartLoadsThePatchOfThisVersion() throws Exception {
        assertFalse(pagerTakesTouchBeforeStart);

        // The patch is fetched and loaded in the background; the test waits until node n7 is
        // stored under the version's key, the last step the class comment lists.
        await(() -> "n7".equals(SPUtils.getInstance().getString("patchLastVersionpatch3.4.0.dex", "")));
        // A new pager, not the one used before the start, now answers true, so the redirect
        // applies to the class and not to one instance.
        assertTrue(new NoTouchParentViewPager(RuntimeEnvironment.getApplication()).onTouchEvent(down()));
        // The int stored under the patch file's key must read 1; -1 is only the default returned
        // when the key is absent.
        assertEquals(1, SPUtils.getInstance().getInt("patchpatch3.4.0.dex", -1));
    }
}
