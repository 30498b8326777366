/*
 * Tests PatchProxy's two dispatch paths on NoTouchParentViewPager. The first is an installed patch
 * whose redirect is asked by method signature; the second is registered RobustExtension objects
 * asked with the call's arguments. TouchRedirect records each dispatched parameter array in a
 * static list so the test can check what reached it. tearDown uninstalls the pager's patch and
 * clears that list so the tests do not share state. Without a patch or extension, the pager's
 * onTouchEvent and onInterceptTouchEvent both return false here.
 */
package com.eltetix.hotfix.patch;

import com.eltetix.basiclib.base.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.eltetix.hotfix.entity.PatchedClassInfo;
import com.eltetix.hotfix.entity.PatchesInfo;
import com.eltetix.librarycommon.ui.view.NoTouchParentViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hotfix redirects (J01.4): a patch replaces only the methods it supports; extensions are asked first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PatchProxyTest {
    /**
     * The pager's class name: it is the patched class in PatchInfo and the prefix of the only
     * signature the redirect accepts.
     */
    private static final String PAGER = NoTouchParentViewPager.class.getName();

    /** What a loaded patch lists: the pager's touch handling (method 3) answers true. */
    public static class PatchInfo implements PatchesInfo {
        @Override
        public List<PatchedClassInfo> getPatchedClassesInfo() {
            // A single entry that maps the pager class to the redirect class, both given by name.
            return Collections.singletonList(new PatchedClassInfo(PAGER, TouchRedirect.class.getName()));
        }
    }

    /**
     * Redirect for the pager: it supports exactly one signature, the class name followed by :3,
     * and answers every dispatched call with true.
     */
    public static class TouchRedirect implements ChangeQuickRedirect {
        /**
         * Static so the test can read calls made on whatever instance PatchProxy uses; cleared in
         * tearDown.
         */
        static final List<Object[]> calls = new ArrayList<>();

        @Override
        public boolean isSupport(String methodSignature, Object[] params) {
            return methodSignature.equals(PAGER + ":3");
        }

        @Override
        public Object accessDispatch(String methodSignature, Object[] params) {
            calls.add(params);
            return Boolean.TRUE;
        }
    }

    @After
    public void tearDown() {
        PatchProxy.uninstall(PAGER);
        TouchRedirect.calls.clear();
    }

    @Test
    public void installedPatchReplacesOnlyTheMethodsItSupports() throws Exception {
        NoTouchParentViewPager pager = new NoTouchParentViewPager(RuntimeEnvironment.getApplication());
        MotionEvent ev = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        assertFalse(pager.onTouchEvent(ev));

        PatchProxy.install(new PatchInfo());

        assertTrue(pager.onTouchEvent(ev));
        // Exactly one dispatch must have happened; its parameter array holds the event first and
        // the pager itself second.
        assertEquals(1, TouchRedirect.calls.size());
        assertSame(ev, TouchRedirect.calls.get(0)[0]);
        assertSame(pager, TouchRedirect.calls.get(0)[1]);
        // Method 4 of the same class is not supported by the redirect: the pager's own body runs.
        assertFalse(pager.onInterceptTouchEvent(ev));
        assertEquals(1, TouchRedirect.calls.size());
    }

    @Test
    public void extensionTakesTheCallAndTheOthersAreTold() {
        List<String> told = new ArrayList<>();
        RobustExtension taker = new RobustExtension() {
            @Override
            public Object accessDispatch(RobustArguments args) {
                return Boolean.TRUE;
            }

            @Override
            public void notifyListner(String result) {
            }

            @Override
            public boolean isSupport(RobustArguments args) {
                // Supports only the non-static method 4 on a pager, so onInterceptTouchEvent is
                // taken by this extension and onTouchEvent keeps the pager's own body.
                return args.methodNumber == 4 && !args.isStatic && args.current instanceof NoTouchParentViewPager;
            }

            @Override
            public String describeSelfFunction() {
                return "taker";
            }
        };
        RobustExtension other = new RobustExtension() {
            @Override
            public Object accessDispatch(RobustArguments args) {
                throw new AssertionError();
            }

            @Override
            public void notifyListner(String result) {
                told.add(result);
            }

            @Override
            public boolean isSupport(RobustArguments args) {
                return false;
            }

            @Override
            public String describeSelfFunction() {
                return "other";
            }
        };
        // other is registered before taker. It never supports a call, and its accessDispatch
        // throws so that the test fails if it is ever dispatched to.
        PatchProxy.register(other);
        PatchProxy.register(taker);
        try {
            NoTouchParentViewPager pager = new NoTouchParentViewPager(RuntimeEnvironment.getApplication());
            MotionEvent ev = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
            assertTrue(pager.onInterceptTouchEvent(ev));
            assertFalse(pager.onTouchEvent(ev));
            // Only the onInterceptTouchEvent call is taken, so other is told exactly once, with
            // PATCH_EXECUTE followed by taker's name; taker's own notifyListner does nothing and
            // is not observed.
            assertEquals(Collections.singletonList(Constants.PATCH_EXECUTE + "taker"), told);
        } finally {
            // Unregistered in finally so that a failed assertion does not leave the extensions
            // registered for later tests.
            PatchProxy.unregister(taker);
            PatchProxy.unregister(other);
        }
    }
}
