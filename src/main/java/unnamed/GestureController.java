/*
 * Turns raw touches on a view into higher-level gestures for one GestureView.GestureListener:
 * taps, double taps, long press, fling, one horizontal scroll, and vertical scrolls split into a
 * left and a right side. The constructor stores the context and view and calls init, which builds
 * a GestureDetector around gestureListener and installs a touch listener that clears the scroll
 * state on up or cancel before passing each event to the detector. Three boolean flags lock a drag
 * to one direction until the gesture ends. Each method first calls PatchProxy.proxy, and when the
 * returned result isSupported, that result replaces the method body.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.video.view.gesture.GestureView;

public class GestureController {
    private static final String TAG = "jv4";
    /**
     * Used to build the GestureDetector and, outside multi-window mode, for the left/right side
     * test in onScroll.
     */
    public Context context;
    private GestureDetector gestureDetector;
    private GestureView.GestureListener listener;
    /**
     * Chooses whether onScroll tests the touch side against view (true) or against context
     * (false).
     */
    private boolean multiWindow;
    /**
     * Only assigned by setView, not by the constructor, so it should be set before multi-window
     * scrolling happens.
     */
    private View view;

    public GestureController(Context context, View view) {
        this.context = context;
        // The constructor stores the view in gestureView, which receives the touch listener; the
        // separate view field stays unset here.
        this.gestureView = view;
        // Field initializers, gestureListener included, run before this constructor body, so init
        // can already use gestureListener.
        init();
    }

    /**
     * When false, onScroll reports nothing and returns false; taps, long press and fling are still
     * passed on.
     */
    private boolean enabled = true;
    private boolean horizontalScrolling = false;
    private boolean rightVerticalScrolling = false;
    private boolean leftVerticalScrolling = false;
    /**
     * All results go to listener, and each callback is skipped while listener is null.
     */
    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        // X of the most recent down event; onScroll uses it, not the current position, to choose
        // the left or right side.
        private float downX;

        @Override
        public void onShowPress(MotionEvent motionEvent) {
            if (PatchProxy.proxy(new Object[]{motionEvent}, this, false, 2, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, false, 1, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, false, 6, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Returning true on the down event keeps the touch listener receiving the rest of the
            // gesture, so scroll and fling can follow.
            this.downX = motionEvent.getX();
            if (GestureController.this.listener != null) {
                GestureController.this.listener.onDown(motionEvent);
                return true;
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Passes the fling on but returns false whether or not a listener is set.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, false, 5, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (GestureController.this.listener != null) {
                GestureController.this.listener.onFling(e1, e2, velocityX, velocityY);
                return false;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            if (PatchProxy.proxy(new Object[]{motionEvent}, this, false, 4, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                return;
            }
            if (GestureController.this.listener != null) {
                GestureController.this.listener.onLongPress();
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, false, 3, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Returns true and consumes the event whenever scrolling is enabled and both events
            // exist, even when no side test matches and no callback fires.
            if (GestureController.this.enabled && e1 != null && e2 != null) {
                // A mostly horizontal move becomes a horizontal scroll unless a vertical one is already running.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // Once a vertical scroll has begun, a later mostly horizontal step cannot
                    // switch the gesture to horizontal.
                    if (!GestureController.this.leftVerticalScrolling && !GestureController.this.rightVerticalScrolling) {
                        GestureController.this.horizontalScrolling = true;
                    }
                } else {
                    boolean wasHorizontal = GestureController.this.horizontalScrolling;
                }
                // After horizontalScrolling is set it stays on until up or cancel. Example: a
                // first step with distanceX -12 and distanceY 3 locks horizontal, and a later step
                // with distanceX 1 and distanceY 8 is still reported as horizontal.
                if (GestureController.this.horizontalScrolling) {
                    if (GestureController.this.listener != null) {
                        // Passes the down x and the current x, so the listener gets the whole
                        // travel since the gesture began, not the step in distanceX.
                        GestureController.this.listener.onHorizontalDistance(e1.getX(), e2.getX());
                    }
                } else if (GestureController.this.multiWindow) {
                    // Because downX stays fixed for the gesture, each call lands in the same side
                    // branch as the first one.
                    if (VideoUtil.isInLeft(GestureController.this.view, (int) this.downX)) {
                        GestureController.this.leftVerticalScrolling = true;
                        if (GestureController.this.listener != null) {
                            GestureController.this.listener.onLeftVerticalDistance(e1.getY(), e2.getY());
                        }
                    } else if (VideoUtil.isInRight(GestureController.this.view, (int) this.downX)) {
                        GestureController.this.rightVerticalScrolling = true;
                        if (GestureController.this.listener != null) {
                            GestureController.this.listener.onRightVerticalDistance(e1.getY(), e2.getY());
                        }
                    }
                } else if (VideoUtil.isInLeft(GestureController.this.context, (int) this.downX)) {
                    GestureController.this.leftVerticalScrolling = true;
                    if (GestureController.this.listener != null) {
                        GestureController.this.listener.onLeftVerticalDistance(e1.getY(), e2.getY());
                    }
                } else if (VideoUtil.isInRight(GestureController.this.context, (int) this.downX)) {
                    GestureController.this.rightVerticalScrolling = true;
                    if (GestureController.this.listener != null) {
                        GestureController.this.listener.onRightVerticalDistance(e1.getY(), e2.getY());
                    }
                }
                return true;
            }
            return false;
        }
    };
    private View gestureView;

    public void setGestureListener(GestureView.GestureListener gestureListener) {
        // Replaces any earlier listener; passing null silences every callback.
        if (PatchProxy.proxy(new Object[]{gestureListener}, this, false, 5, new Class[]{GestureView.GestureListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = gestureListener;
    }

    public void setMultiWindow(boolean isMultiWindow) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(isMultiWindow ? (byte) 1 : (byte) 0)}, this, false, 1, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.multiWindow = isMultiWindow;
    }

    public void setView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, false, 2, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.view = view;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // gestureListener gets the basic callbacks, and the double-tap listener set below adds tap
        // confirmation and double taps.
        this.gestureDetector = new GestureDetector(this.context, this.gestureListener);
        this.gestureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, false, 1, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                int action = motionEvent.getAction();
                // On ACTION_UP or ACTION_CANCEL the gesture ends and all scroll states are reset.
                if (action == 1 || action == 3) {
                    if (GestureController.this.listener != null) {
                        GestureController.this.listener.onGestureEnd();
                    }
                    // The flags are cleared before the up event reaches the detector, so any fling
                    // from that event follows onGestureEnd and sees no direction locked.
                    GestureController.this.leftVerticalScrolling = false;
                    GestureController.this.rightVerticalScrolling = false;
                    GestureController.this.horizontalScrolling = false;
                }
                // The detector's result for this event decides whether the view consumes the
                // touch.
                return GestureController.this.gestureDetector.onTouchEvent(motionEvent);
            }
        });
        this.gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, false, 2, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (GestureController.this.listener != null) {
                    GestureController.this.listener.onDoubleTap();
                    return false;
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, false, 1, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (GestureController.this.listener != null) {
                    GestureController.this.listener.onSingleTap();
                    return false;
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, false, 3, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return false;
            }
        });
    }

    public void setEnabled(boolean enable) {
        // Only read by onScroll; a change takes effect on the next scroll step, even within a
        // gesture already running.
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, false, 4, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.enabled = enable;
    }
}
