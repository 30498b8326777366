/*
 * Gives an AppBarLayout a CoordinatorLayout behavior that animates the bar's offset to a snap
 * position when a drag or fling ends partway. ListenerAppBar records finger velocity from touch
 * events and the last nested-fling velocity. When a scroll stops or the finger lifts, it asks
 * Messenger for an OffTopMsg reply matching gameId and picks a target offset from that reply's
 * scroll offset, length and progress. snapAnim then runs a ValueAnimator whose frames set the
 * offset through a reflected setHeaderTopBottomOffset call, and a new touch or nested scroll
 * cancels it. Each method first calls PatchProxy.proxy and returns that result when isSupported is
 * set.
 */
package com.eltetix.kjq.home.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.home.entity.OffTopMsg;

import java.lang.reflect.Method;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.EventKeys;
import kotlin.jvm.functions.Function1;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppBarListenerView extends AppBarLayout {
    // 吸附判定用的距离
    private final float snapThreshold = DimenUtil.getDimenValue(30);
    /**
     * Only OFF_TOP_MSG_REQUEST replies with this gameId are used. Until setGameId runs, the value is 0.
     */
    private int gameId = 0;

    public AppBarListenerView(@NonNull Context context) {
        super(context);
    }

    public AppBarListenerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppBarListenerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0],
                CoordinatorLayout.Behavior.class);
        if (result.isSupported) {
            return (CoordinatorLayout.Behavior<AppBarLayout>) result.result;
        }
        return new ListenerAppBar();
    }

    public void setGameId(int gameId){
        if (PatchProxy.proxy(new Object[]{new Integer(gameId)}, this, false, 2, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.gameId = gameId;
    }

    public class ListenerAppBar extends AppBarLayout.Behavior {
        /**
         * Set by onNestedPreFling and read by onStopNestedScroll, which resets it to 0 on every
         * path inside its snapping branch; 0 means no fling since then.
         */
        private float lastFlingVelocityY;
        /**
         * Holds at most one snap animation: snapAnim cancels the old one before making a new one,
         * and touch down and nested scroll start also cancel it.
         */
        public ValueAnimator snapAnimator;
        @Nullable
        private VelocityTracker velocityTracker;
        /**
         * Type from the latest onStartNestedScroll, compared in onStopNestedScroll.
         */
        private int scrollType;

        /**
         * Calls setHeaderTopBottomOffset by reflection, looked up as a declared method two
         * superclasses above the runtime class, so subclassing ListenerAppBar would change where
         * it is searched. The bounds passed are the widest ints, so they do not narrow top. Any
         * lookup or call failure is logged through CrashUtil and not rethrown.
         */
        private void anim(int top, CoordinatorLayout parent) {
            if (PatchProxy.proxy(new Object[]{new Integer(top), parent}, this, false, 8,
                    new Class[]{int.class, CoordinatorLayout.class}, void.class).isSupported) {
                return;
            }
            try {
                //利用反射 调用父类的setHeaderTopBottomOffset 方法 改变 appbar 的偏移量
                Method topBottomOffset =
                        getClass().getSuperclass().getSuperclass().getDeclaredMethod("setHeaderTopBottomOffset",
                                CoordinatorLayout.class, View.class, int.class, int.class, int.class);
                topBottomOffset.setAccessible(true);
                topBottomOffset.invoke(ListenerAppBar.this, parent, AppBarListenerView.this, top
                        , Integer.MIN_VALUE, Integer.MAX_VALUE);
            } catch (Exception e) {
                CrashUtil.logError(e);
            }
        }

        /**
         * Sends an OFF_TOP_MSG_REQUEST whose callback keeps a reply only when it is non-null and
         * its gameId equals this view's gameId. The holder is read as soon as send returns, so
         * only a reply stored by then counts, and otherwise the result is null.
         */
        private OffTopMsg getOffTopProgress() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], OffTopMsg.class);
            if (result.isSupported) {
                return (OffTopMsg) result.result;
            }
            // 回调中取到的进度通过数组带出
            OffTopMsg[] offTopMsgHolder = {null};

            Messenger.getDefault().send(new Function1<OffTopMsg,Boolean>(){
                @Override
                public Boolean invoke(OffTopMsg offTopMsg) {
                    PatchProxyResult invokeResult = PatchProxy.proxy(new Object[]{offTopMsg}, this, false, 1,
                            new Class[]{OffTopMsg.class}, Boolean.class);
                    if (invokeResult.isSupported) {
                        return (Boolean) invokeResult.result;
                    }
                    if(offTopMsg != null &&
                            Objects.equals(offTopMsg.gameId,gameId)){

                        offTopMsgHolder[0] = offTopMsg;

                    }
                    return null;
                }
            },EventKeys.OFF_TOP_MSG_REQUEST);
            return offTopMsgHolder[0];
        }

        /**
         * 吸顶动画
         *
         * @param isTop 是吸顶还是 复原
         */
        private void snap(OffTopMsg offTopMsg, boolean isTop, CoordinatorLayout parent) {
            if (PatchProxy.proxy(new Object[]{offTopMsg, new Byte(isTop ? (byte) 1 : (byte) 0), parent}, this,
                    false, 6, new Class[]{OffTopMsg.class, boolean.class, CoordinatorLayout.class}, void.class).isSupported) {
                return;
            }
            int to;
            int from;
            // Both cases start from the current scroll; with appbarLayoutVerLength 600 and a
            // threshold of 90, isTop aims at -510 and the other case at -600.
            if (isTop) {
                //吸顶
                from = offTopMsg.appbarLayoutVerScroll;
                to = (int) -(offTopMsg.appbarLayoutVerLength - snapThreshold);
            } else {
                //恢复
                from = offTopMsg.appbarLayoutVerScroll;
                to = -offTopMsg.appbarLayoutVerLength;
            }
            snapAnim(from, to, 0, parent);
        }

        private void snapAnim(int from, int to, float lastVel, CoordinatorLayout parent) {
            if (PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to), new Float(lastVel), parent}, this,
                    false, 7, new Class[]{int.class, int.class, float.class, CoordinatorLayout.class}, void.class).isSupported) {
                return;
            }
            // Equal ends return before the cancel below, so a running animation keeps going.
            if (from == to) return;
            if (snapAnimator != null) {
                snapAnimator.cancel();
            }
            snapAnimator = ValueAnimator.ofInt(from, to);
            // Duration is AppUtils.px2dip of the travel times 10 ms, capped at 500: 30 dp of
            // travel gives 300 ms, and 80 dp gives 800, which is cut to 500.
            long duration = (long) (AppUtils.px2dip(Math.abs(from - to)) * 10);
            snapAnimator.setInterpolator(new LinearInterpolator());
            snapAnimator.setDuration(Math.min(duration, 500));
            // Each frame passes the animated int to anim, so the offset moves linearly from from
            // to to.
            snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, false, 1, new Class[]{ValueAnimator.class},
                            void.class).isSupported) {
                        return;
                    }
                    int top = (int) animation.getAnimatedValue();
                    anim(top, parent);
                }
            });
            snapAnimator.start();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, false, 4,
                    new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // A new press stops any snap animation and creates the tracker if none exists; every
            // intercepted event then goes into it.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                if (snapAnimator != null) {
                    snapAnimator.cancel();
                }
            }
            if (velocityTracker != null) {
                velocityTracker.addMovement(ev);
            }
            return super.onInterceptTouchEvent(parent, child, ev);
        }

        @Override
        public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{coordinatorLayout, child, target, new Float(velocityX), new Float(velocityY)}, this,
                    false, 3, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, float.class,
                            float.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Stored for onStopNestedScroll to choose a snap target; the fling still goes to
            // super.
            lastFlingVelocityY = velocityY;
            return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        }

        @Override
        public boolean onStartNestedScroll( @NonNull CoordinatorLayout coordinatorLayout,
                                            @NonNull AppBarLayout abl, @NonNull View directTargetChild, 
                                            View target, int nestedScrollAxes, int type) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{coordinatorLayout, abl, directTargetChild, target, new Integer(nestedScrollAxes),
                            new Integer(type)}, this, false, 1,
                    new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, int.class,
                            int.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // A new nested scroll stops any snap animation and stores its type for the matching
            // stop.
            if (snapAnimator != null) {
                snapAnimator.cancel();
            }
            this.scrollType=type;
            return super.onStartNestedScroll(coordinatorLayout, abl, directTargetChild, target, nestedScrollAxes, type);
        }

        @Override
        public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
                                       @NonNull AppBarLayout abl, View target, int type) {
            if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(type)}, this, false, 2,
                    new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, int.class}, void.class).isSupported) {
                return;
            }
            super.onStopNestedScroll(coordinatorLayout, abl, target, type);
            // Snapping runs when the started scroll was a touch scroll or the stopping one is
            // non-touch; otherwise lastFlingVelocityY is left as it is.
            if (this.scrollType==ViewCompat.TYPE_TOUCH || type == ViewCompat.TYPE_NON_TOUCH) {
                final OffTopMsg offTopProgress = getOffTopProgress();
                if (offTopProgress == null) {
                    lastFlingVelocityY = 0;
                    return;
                }
                float currentOffsetProgress = offTopProgress.progress;
                // Only progress strictly between 0 and 1 leads to a snap; otherwise only the
                // velocity is cleared.
                if (currentOffsetProgress >= 1.0f || currentOffsetProgress <= 0) {
                    lastFlingVelocityY = 0;
                    return;
                }

                // With no fling, progress above 0.5 snaps with isTop true and progress up to 0.5
                // with isTop false; a negative fling always snaps with isTop true.
                if (lastFlingVelocityY == 0) {
                    boolean isSnapTop = currentOffsetProgress > 0.5f;
                    snap(offTopProgress, isSnapTop, coordinatorLayout);
                } else if (lastFlingVelocityY > 0) {
                    // A positive fling projects v*v/4000 and subtracts it from the current offset:
                    // v = 2000 gives 1000 px, so -100 becomes -1100. With range 600 and threshold
                    // 90, a target below -555 becomes -600, one from -555 to just below -510
                    // becomes -510, and -400 stays.
                    float acc = 4000f;
                    float distance = (lastFlingVelocityY * lastFlingVelocityY) / acc * Math.signum(lastFlingVelocityY);
                    float to = offTopProgress.appbarLayoutVerScroll - distance;
                    if (to < -abl.getTotalScrollRange() + snapThreshold / 2.0f) {
                        to = -abl.getTotalScrollRange();
                    } else if (to < -abl.getTotalScrollRange() + snapThreshold) {
                        to = -abl.getTotalScrollRange() + snapThreshold;
                    }
                    snapAnim(offTopProgress.appbarLayoutVerScroll, (int) to, lastFlingVelocityY, coordinatorLayout);
                } else {
                    snap(offTopProgress, true, coordinatorLayout);
                }
                // The velocity is cleared here and on the early returns above, so it never
                // carries over to the next stop.
                lastFlingVelocityY = 0;
            }
        }


        @Override
        public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, false, 5,
                    new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // On lift the tracker gives pixels per second (units 1000), and the target is the
            // offset plus v*v/4000 carrying v's sign: v = -2000 moves it 1000 px more negative,
            // and v = 1000 adds 250. The same band applies, values above 0 are held at 0, and the
            // event is consumed without calling super.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (velocityTracker == null) {
                    return super.onTouchEvent(parent, child, ev);
                }
                velocityTracker.addMovement(ev);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                OffTopMsg offTopProgress = getOffTopProgress();
                if (offTopProgress == null) {
                    return super.onTouchEvent(parent, child, ev);
                }

                float acc = 4000f;
                float distance = (velocityY * velocityY) / acc * Math.signum(velocityY);
                float to = offTopProgress.appbarLayoutVerScroll + distance;
                if (to < -child.getTotalScrollRange() + snapThreshold / 2.0f) {
                    to = -child.getTotalScrollRange();
                } else if (to < -child.getTotalScrollRange() + snapThreshold) {
                    to = -child.getTotalScrollRange() + snapThreshold;
                }
                if (to > 0) {
                    to = 0;
                }
                snapAnim(offTopProgress.appbarLayoutVerScroll, (int) to, velocityY, parent);
                return true;
            } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // The next ACTION_DOWN in onInterceptTouchEvent obtains a fresh tracker.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
            if (velocityTracker != null) {
                velocityTracker.addMovement(ev);
            }
            return super.onTouchEvent(parent, child, ev);
        }
    }
}
