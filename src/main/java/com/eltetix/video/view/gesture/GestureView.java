/*
 * Turns touches on a View into gesture callbacks for a video player. init builds a
 * GestureController tied to this view and installs an anonymous GestureListener that relays each
 * gesture to the listener set with setOnGestureListener. While the screen-lock flag is set, the
 * relay drops double taps, gesture ends and the three drag-distance events, yet still passes
 * single taps, long presses, down and fling. init, each setter and each relay method first call
 * PatchProxy.proxy and, when the result reports isSupported, return at once, with the proxied
 * value where one is expected. The PlayerListener methods just defer to PlayerListenerDefaults.
 */
package com.eltetix.video.view.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

import unnamed.GestureController;
import unnamed.GestureListenerDefaults;
import unnamed.PlayerControl;
import unnamed.PlayerListener;
import unnamed.PlayerListenerDefaults;

/**
 * 处理用户手势的View
 */
public class GestureView extends View implements PlayerListener {
    private static final String TAG = GestureView.class.getSimpleName();
    /*** 手势逻辑 ***/
    public GestureController gestureDetector;
    /**
     * Host listener that receives relayed gestures; while it is null, void gestures are dropped
     * and onDown and onFling fall back to GestureListenerDefaults.
     */
    private GestureListener gestureListener = null;
    /*** 多窗口模式 ***/
    private boolean isMultiWindow;
    /*** 锁屏状态标识 ***/
    private boolean screenLocked = false;

    /**
     * Callbacks shared by the relay and the host; onDown and onFling have default bodies that hand
     * the listener itself to GestureListenerDefaults, and the rest must be implemented.
     */
    public interface GestureListener {
        void onSingleTap();

        void onDoubleTap();

        default boolean onDown(MotionEvent e) {
            return GestureListenerDefaults.onDown(this, e);
        }

        default boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return GestureListenerDefaults.onFling(this, e1, e2, velocityX, velocityY);
        }

        void onLongPress();

        void onGestureEnd();

        void onRightVerticalDistance(float oldY, float y);

        void onLeftVerticalDistance(float oldY, float y);

        void onHorizontalDistance(float oldX, float x);
    }

    public GestureView(Context context) {
        super(context);
        init();
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 为Gesture设置多窗口模式
     */
    public void setMultiWindow(boolean flag) {
        // The flag travels in the argument array as Byte 1 or 0; when the proxy result reports
        // isSupported, the method returns without storing it.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, false, 3,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.isMultiWindow = flag;
        // Stored first so the value persists whether or not a controller exists.
        if (gestureDetector != null) {
            gestureDetector.setMultiWindow(isMultiWindow);
        }
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        // Gesture detection
        gestureDetector = new GestureController(getContext(), this);
        // init runs from every constructor, so this passes the default false; later changes arrive
        // through setMultiWindow.
        gestureDetector.setMultiWindow(isMultiWindow);
        gestureDetector.setView(this);
        // Inside this anonymous relay, this is the relay object, so its PatchProxy calls and the
        // GestureListenerDefaults fallbacks receive the relay rather than the view.
        gestureDetector.setGestureListener(new GestureListener() {
            @Override
            public void onSingleTap() {
                // Single taps pass through even while the screen is locked, unlike double taps and
                // drags.
                if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onSingleTap();
                }
            }

            @Override
            public void onDoubleTap() {
                if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], void.class).isSupported) {
                    return;
                }
                // A locked screen swallows double taps before they reach the host.
                if (screenLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onDoubleTap();
                }
            }

            @Override
            public boolean onDown(MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, false, 8,
                        new Class[]{MotionEvent.class}, boolean.class);
                if (result.isSupported) {
                    // When the proxy reports isSupported, its boxed Boolean result is returned and
                    // the host is not consulted.
                    return (Boolean) result.result;
                }
                if (gestureListener != null) {
                    return gestureListener.onDown(e);
                }
                // With no host listener, the default handling decides whether the down event is
                // consumed.
                return GestureListenerDefaults.onDown(this, e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, velocityX, velocityY}, this, false, 7,
                        new Class[]{MotionEvent.class, MotionEvent.class, float.class, float.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (gestureListener != null) {
                    return gestureListener.onFling(e1, e2, velocityX,
                            velocityY);
                }
                // Same fallback as onDown when no host listener is set.
                return GestureListenerDefaults.onFling(this, e1, e2, velocityX, velocityY);
            }

            @Override
            public void onLongPress() {
                if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
                    return;
                }
                // Long presses, like single taps, are not filtered by the lock flag.
                if (gestureListener != null) {
                    gestureListener.onLongPress();
                }
            }

            @Override
            public void onGestureEnd() {
                if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
                    return;
                }
                // While locked, the host receives no gesture-end notice.
                if (screenLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onGestureEnd();
                }
            }

            //右侧垂直距离
            @Override
            public void onRightVerticalDistance(float oldY, float y) {
                // Passes the previous and current y values unchanged; the relay does no distance
                // arithmetic itself.
                if (PatchProxy.proxy(new Object[]{oldY, y}, this, false, 3,
                        new Class[]{float.class, float.class}, void.class).isSupported) {
                    return;
                }
                if (screenLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onRightVerticalDistance(oldY, y);
                }
            }

            //左侧垂直距离
            @Override
            public void onLeftVerticalDistance(float oldY, float y) {
                // Left-side counterpart of the right vertical relay, with the same lock check.
                if (PatchProxy.proxy(new Object[]{oldY, y}, this, false, 2,
                        new Class[]{float.class, float.class}, void.class).isSupported) {
                    return;
                }
                if (screenLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onLeftVerticalDistance(oldY, y);
                }
            }

            //水平距离
            @Override
            public void onHorizontalDistance(float oldX, float x) {
                // Horizontal drags forward the old and new x values and are also dropped while
                // locked.
                if (PatchProxy.proxy(new Object[]{oldX, x}, this, false, 1,
                        new Class[]{float.class, float.class}, void.class).isSupported) {
                    return;
                }
                if (screenLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onHorizontalDistance(oldX, x);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops relaying without detaching the controller.
     */
    public void setOnGestureListener(GestureListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, false, 4,
                new Class[]{GestureListener.class}, void.class).isSupported) {
            return;
        }
        gestureListener = listener;
    }

    public void setScreenLockStatus(boolean status) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(status ? (byte) 1 : (byte) 0)}, this, false, 2,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Only the relay reads this flag, so locking changes which gestures reach the host, not
        // what the controller detects.
        screenLocked = status;
    }

    @Override
    public void setIVideo(PlayerControl iVideo) {
        // Each PlayerListener method hands this view and its arguments straight to
        // PlayerListenerDefaults; the view adds no behaviour of its own.
        PlayerListenerDefaults.setIVideo(this, iVideo);
    }

    @Override
    public void updateInfo(InfoBean infoBean) {
        PlayerListenerDefaults.updateInfo(this, infoBean);
    }

    @Override
    public void sourceVideoPlayerError(ErrorInfo errorInfo) {

        PlayerListenerDefaults.sourceVideoPlayerError(this, errorInfo);

    }

    @Override
    public void stateChange(int newState, MediaInfo mediaInfo, long currentPosition, TrackInfo currentTrackInfo) {

        PlayerListenerDefaults.stateChange(this, newState, mediaInfo, currentPosition, currentTrackInfo);
    }

    @Override
    public void seekBarIndexChange(long timer) {

        PlayerListenerDefaults.seekBarIndexChange(this, timer);
    }

    @Override
    public void orientationChange(int orientation) {

        PlayerListenerDefaults.orientationChange(this, orientation);
    }

    @Override
    public void setGameId(int gameId) {

        PlayerListenerDefaults.setGameId(this, gameId);
    }

    @Override
    public void sourceVideoLoadingState(int percent, int videoState) {
        PlayerListenerDefaults.sourceVideoLoadingState(this, percent, videoState);
    }
}
