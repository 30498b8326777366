/*
 * A ViewPager that handles no touch events and intercepts none, so user swipes never change its
 * page and only calls from code do. It also installs a window-insets listener that passes insets
 * back unchanged. Each method first calls PatchProxy.proxy with its own index; when the result is
 * supported, that result is returned, or the body is skipped, in place of the code below. Both
 * constructors run the insets setup after the superclass is built.
 */
package com.eltetix.librarycommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

public class NoTouchParentViewPager extends ViewPager {


    public NoTouchParentViewPager(Context context) {
        super(context);
        disableInsetsRedispatch();
    }

    private void disableInsetsRedispatch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        try {
            // Setting a listener here replaces any listener set earlier on this view, so the
            // insets handed in are returned as they are.
            ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v2, WindowInsetsCompat insets) {
                    PatchProxyResult result2 = PatchProxy.proxy(new Object[]{v2, insets}, this, false, 1, new Class[]{View.class, WindowInsetsCompat.class}, WindowInsetsCompat.class);
                    return result2.isSupported ? (WindowInsetsCompat) result2.result : insets;
                }
            });
        } catch (Exception e) {
            // A failure while installing the listener is reported through CrashUtil rather than
            // thrown out of the constructor.
            CrashUtil.crashAndReport(e);
        }
    }

    public NoTouchParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableInsetsRedispatch();
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Byte(checkV ? (byte) 1 : (byte) 0), new Integer(dx), new Integer(x), new Integer(y)}, this, false, 2, new Class[]{View.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Any RecyclerView is reported as able to scroll, whatever its real position, in addition
        // to what the superclass reports.
        return super.canScroll(v, checkV, dx, x, y) || (v instanceof RecyclerView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, false, 3, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returning false means this pager never consumes a touch stream, so drags do not move
        // between pages.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, false, 4, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Touches are never taken from children, so they always reach the child views first.
        return false;
    }
}
