/*
 * Tests ViewParent, which puts a builder's content view into a container inside the activity's own
 * layout, and its handling of the back key. setUp gives each test a fresh activity whose content
 * is an empty FrameLayout. layer builds a layer that differs only in the interruptBackKey flag.
 * pressBack sends a back key-down through the window callback, as the screen would. The tests
 * check that the shown layer adds one child to the container, that closing removes it, and that
 * the window callback goes back to the activity.
 */
package com.eltetix.librarycommon.popview;

import com.eltetix.basiclib.base.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DialogBuilder;

/** The common popups (J01.5): the in-screen layer and the back key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ViewParentTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private ViewParent layer(boolean interruptBackKey) {
        TextView content = new TextView(activity);
        content.setText("内容");
        return new ViewParent(container, new DialogBuilder()
                .setInterruptBackKey(interruptBackKey)
                .setCustomView(content)
                .build());
    }

    private boolean pressBack() {
        // Going through the window callback means a layer that has taken over the callback sees
        // the key first; only a key-down is sent.
        return activity.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backKeyClosesTheLayerAndGivesTheKeysBackToTheScreen() {
        ViewParent layer = layer(false).showWithAnim();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(layer.isShowing());
        // While shown, the layer adds exactly one child to the container.
        assertEquals(1, container.getChildCount());

        // true means the key was consumed.
        assertTrue(pressBack());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertFalse(layer.isShowing());
        assertEquals(0, container.getChildCount());
        // After closing, the window callback must be the activity again, so later keys reach the
        // screen.
        assertSame(activity, activity.getWindow().getCallback());
    }

    @Test
    public void interruptedBackKeyOnlyTellsTheListener() {
        ViewParent layer = layer(true).showWithAnim();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AtomicInteger backs = new AtomicInteger();
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        layer.setOnBackPressListener(() -> {
            backs.incrementAndGet();
            return Unit.INSTANCE;
        });

        assertTrue(pressBack());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // With the flag set, the press reaches the listener exactly once and the layer stays up.
        assertEquals(1, backs.get());
        assertTrue(layer.isShowing());
        // Dismissing by hand must also give the window callback back to the activity.
        layer.dismiss();
        assertSame(activity, activity.getWindow().getCallback());
    }
}
