package com.eltetix.video.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Watches the device's physical orientation through the orientation sensor and tells its listener
 * when the device turns to portrait, landscape (top to the left) or reverse landscape (top to the
 * right), with whether it came from the other kind of orientation. Used by the post-detail player to
 * follow the device into and out of full screen.
 */
public class OrientationWatchDog {

    public interface OnOrientationListener {
        void changedToLandForwardScape(boolean fromPort);

        void changedToLandReverseScape(boolean fromPort);

        void changedToPortrait(boolean fromLand);
    }

    private enum Orientation { Port, Land, LandReverse }

    private final Context context;
    private OrientationEventListener eventListener;
    private OnOrientationListener listener;
    /** The last orientation reported; null until the first reading. */
    private Orientation last;

    public OrientationWatchDog(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (eventListener == null) {
            eventListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    onAngle(orientation);
                }
            };
        }
        if (eventListener.canDetectOrientation()) {
            eventListener.enable();
        }
    }

    public void stopWatch() {
        if (eventListener != null) {
            eventListener.disable();
        }
    }

    public void destroy() {
        stopWatch();
        eventListener = null;
        listener = null;
    }

    /** Angles within 30 degrees of upright count as portrait, of 270 as landscape, of 90 as reverse. */
    private void onAngle(int angle) {
        if (angle == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        Orientation now;
        if (angle <= 30 || angle >= 330) {
            now = Orientation.Port;
        } else if (angle >= 240 && angle <= 300) {
            now = Orientation.Land;
        } else if (angle >= 60 && angle <= 120) {
            now = Orientation.LandReverse;
        } else {
            return;
        }
        if (now == last) {
            return;
        }
        Orientation before = last;
        last = now;
        if (listener == null) {
            return;
        }
        if (now == Orientation.Port) {
            listener.changedToPortrait(before == Orientation.Land || before == Orientation.LandReverse);
        } else if (now == Orientation.Land) {
            listener.changedToLandForwardScape(before == Orientation.Port);
        } else {
            listener.changedToLandReverseScape(before == Orientation.Port);
        }
    }
}
