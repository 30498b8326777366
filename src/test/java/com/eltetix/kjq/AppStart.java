package com.eltetix.kjq;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/**
 * The start (README, "Start"): {@code mvn -B test -Dtest=AppStart}. Not a test of the suite (its name
 * matches none of surefire's patterns); it starts the app the way a user does and prints what the
 * screens show.
 *
 * The server stand-in starts first; then the launcher's intent (MAIN/LAUNCHER of this package) is
 * resolved from the manifest and its activity launched with the manifest's application; the consent
 * dialog is accepted; the activities the app starts from there are followed (a first-run game choice
 * takes the first game) until the main screen shows its home tab. Each screen's visible texts are
 * printed, and the main screen is drawn (native graphics) into target/start-main.png; where the machine
 * has no native graphics runtime, the start says that the drawing is skipped.
 * Where a class on that way is still left out of the build, the start stops there and says which
 * and why (app/excluded-sources.txt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AppStart {
    private static final long WAIT_MS = 20_000;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        say("server stand-in at " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        say("application: " + app.getClass().getName());
        // The device is online: its active network reports internet access (BaseActivity shows its
        // no-network page otherwise).
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertNotNull("no launcher activity in the manifest", found.isEmpty() ? null : found.get(0));
        String name = found.get(0).activityInfo.name;
        launcher.setClassName(app, name);
        Activity screen = launch(launcher);

        Dialog consent = waitForDialog();
        say("dialog: " + texts(consent.getWindow().getDecorView()));
        View agree = consent.findViewById(R.id.bt_agree);
        assertNotNull("the consent dialog has no agree button", agree);
        agree.performClick();
        say("consent accepted");

        String main = "com.eltetix.kjq.MainActivity";
        while (!screen.getClass().getName().equals(main)) {
            Intent next = waitForStart(screen);
            screen = launch(next);
            if (!screen.getClass().getName().equals(main)) {
                pickFirst(screen);
            }
        }
        idleFor(3_000);
        say("main screen: " + texts(screen.getWindow().getDecorView()));
        File png = new File("target/start-main.png");
        try {
            screenshot(screen.getWindow().getDecorView(), png);
        } catch (LinkageError noNativeRuntime) {
            say("no native graphics runtime on " + System.getProperty("os.name") + "/" + System.getProperty("os.arch")
                    + ": " + png.getPath() + " skipped (" + noNativeRuntime + ")");
            return;
        }
        say("screenshot: " + png.getAbsolutePath());
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }

    private Activity launch(Intent intent) throws Exception {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            blocked(name);
            return null;
        }
        say("start " + name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idleFor(500);
        Activity activity = controller.get();
        say("shows: " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    /** The class is left out of the build: the start stops here, saying why. */
    private static void blocked(String className) throws Exception {
        String why = leftOut(className);
        say(why);
        fail(why);
    }

    /** What app/excluded-sources.txt says of a class left out of the build. */
    private static String leftOut(String className) throws Exception {
        String path = className.replace('.', '/') + ".java";
        String why = className + " is not in the build yet";
        File list = new File("excluded-sources.txt");
        if (list.exists()) {
            for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith(path + " ")) {
                    why += " (app/excluded-sources.txt: " + line.substring(path.length()).trim() + ")";
                }
            }
        }
        return why;
    }

    private static Dialog waitForDialog() {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            idleFor(100);
        }
        fail("no consent dialog within " + WAIT_MS + " ms");
        return null;
    }

    private static Intent waitForStart(Activity from) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(from).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            idleFor(100);
        }
        fail(from.getClass().getName() + " started nothing within " + WAIT_MS + " ms; it shows: "
                + texts(from.getWindow().getDecorView()));
        return null;
    }

    /** A first-run choice (the game list): the first clickable row with a text is taken. */
    private static void pickFirst(Activity screen) {
        View row = firstClickableWithText(screen.getWindow().getDecorView());
        if (row != null) {
            say("pick: " + texts(row));
            row.performClick();
        }
    }

    private static View firstClickableWithText(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view.isClickable() && !texts(view).isEmpty() && view != view.getRootView()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstClickableWithText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper while the app's background requests to the stand-in come back. */
    private static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees: every shown TextView's text, in layout order, once each. */
    private static List<String> texts(View root) {
        Set<String> out = new LinkedHashSet<>();
        collect(root, out);
        return new ArrayList<>(out);
    }

    private static void collect(View view, Set<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void screenshot(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
