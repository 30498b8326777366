/*
 * Forwards each gesture callback of a GestureView.GestureListener to PatchProxy.proxy. Each call
 * passes the boxed arguments, the listener as target, a false flag, an index from 1 to 6 for the
 * method, the parameter types and the return type. The four void methods discard the outcome,
 * since their if bodies are empty. The two boolean methods return the proxy's result only when
 * isSupported is set; otherwise each falls back to a fixed value.
 */
package unnamed;

import android.view.MotionEvent;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.video.view.gesture.GestureView;

public final class GesturePatchProxy {
    public static void onDoubleTap(GestureView.GestureListener _this) {
        if (PatchProxy.proxy(new Object[0], _this, false, 2, new Class[0], Void.TYPE).isSupported) {
        }
    }

    public static void onDownEnd(GestureView.GestureListener _this) {
        if (PatchProxy.proxy(new Object[0], _this, false, 3, new Class[0], Void.TYPE).isSupported) {
        }
    }

    public static void onFlingMove(GestureView.GestureListener _this, float downX, float nowX) {
        // The floats are boxed so they fit in the Object array, while the Class array declares
        // them as primitive float.
        Object[] args = {new Float(downX), new Float(nowX)};
        Class cls = Float.TYPE;
        if (PatchProxy.proxy(args, _this, false, 1, new Class[]{cls, cls}, Void.TYPE).isSupported) {
        }
    }

    public static void onLongPress(GestureView.GestureListener _this) {
        if (PatchProxy.proxy(new Object[0], _this, false, 4, new Class[0], Void.TYPE).isSupported) {
        }
    }

    public static boolean onScroll(GestureView.GestureListener _this, MotionEvent downMotionEvent, MotionEvent moveMotionEvent, float downX, float movePercent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downMotionEvent, moveMotionEvent, new Float(downX), new Float(movePercent)}, _this, false, 6, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (!proxy.isSupported) {
            // When the proxy reports no support, scrolling falls back to false; otherwise the
            // result is cast to Boolean and unboxed.
            return false;
        }
        return ((Boolean) proxy.result).booleanValue();
    }

    public static boolean onSingleTap(GestureView.GestureListener _this, MotionEvent e) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, _this, false, 5, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (!proxy.isSupported) {
            // Unlike onScroll, an unsupported single tap falls back to true.
            return true;
        }
        return ((Boolean) proxy.result).booleanValue();
    }
}
