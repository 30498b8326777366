package unnamed;

import android.view.MotionEvent;

import com.eltetix.video.view.gesture.GestureView;

/**
 * What GestureView answers for a down or fling when no owner listener is set: not consumed.
 */
public final class GestureListenerDefaults {
    private GestureListenerDefaults() {
    }

    public static boolean onDown(GestureView.GestureListener listener, MotionEvent e) {
        return false;
    }

    public static boolean onFling(GestureView.GestureListener listener, MotionEvent e1, MotionEvent e2,
                                  float velocityX, float velocityY) {
        return false;
    }
}
