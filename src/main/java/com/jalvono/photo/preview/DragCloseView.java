/*
 * Lets the user drag its image content up or down, then either dismisses it or springs it back on
 * release. onFinishInflate takes the first child as a PhotoView and the second as the subsampling
 * image view. onInterceptTouchEvent records the down point and takes over a move only when the
 * move is mostly vertical and the visible image is at its minimum scale; for the subsampling view,
 * an image at its vertical edge also counts, with at most one finger down. onTouchEvent moves the
 * frame by the raw vertical distance. On release the offset is compared with a fixed threshold to
 * run either the exit or the return animation, and a DragListener is told of offset changes and of
 * the exit.
 */
package com.jalvono.photo.preview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.jalvono.photo.preview.helper.SubsamplingScaleImageViewDragClose;
import uk.co.senab.photoview.PhotoView;

import androidx.annotation.Nullable;
import unnamed.ViewScrollHelper;
import androidx.annotation.NonNull;

public class DragCloseView extends FrameLayout {
    private static final String TAG = DragCloseView.class.getSimpleName();
    /**
     * Duration in milliseconds shared by the exit and return animations.
     */
    private static final long ANIMATION_DURATION = 200;
    /**
     * Threshold in raw pixels, compared with the absolute offset, so an upward drag closes the
     * same way as a downward one.
     */
    private static final int DRAG_CLOSE_DISTANCE = 500;
    private PhotoView photoView;
    private SubsamplingScaleImageViewDragClose subsamplingView;
    private float downX;
    /**
     * Set on ACTION_DOWN by both onInterceptTouchEvent and onTouchEvent; every later offset is
     * measured from it.
     */
    private float downY;
    /**
     * Last drag offset in pixels. Positive means the frame was dragged down.
     */
    private float translationY;
    private DragListener alphaChangeListener;

    public static void resetViewState(DragCloseView dragCloseView) {
        dragCloseView.reset();
    }

    /**
     * Assigns the offset and returns the new value; it does not move the view.
     */
    public static float setDragOffset(DragCloseView instance, float offset) {
        return instance.translationY = offset;
    }

    public DragCloseView(Context context) {
        this(context, null);
    }

    public DragCloseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragCloseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 判断是否拦截TouchEvent
     * 如果子view可以往下滑动 则拦截 否则不拦截
     *
     * @param event MotionEvent
     * @return boolean
     */
    private boolean canInterceptDrag(MotionEvent event) {
        // Raw screen coordinates are used, so moving this frame during the drag does not shift the
        // measured distance.
        float differenceX = Math.abs(event.getRawX() - downX);
        float differenceY = Math.abs(event.getRawY() - downY);
        //只有Y轴方向上下滑动超过X轴方向的左右滑动才返回true
        boolean isDragV = differenceY > differenceX;
        if (!isDragV) {
            return false;
        }

        // The parent is told not to intercept as soon as the move is mostly vertical, even if this
        // method then returns false.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The 0.001 tolerance absorbs float error in the scale comparison. The subsampling view is
        // preferred whenever it is visible; otherwise the PhotoView decides.
        return subsamplingView != null && subsamplingView.getVisibility() == View.VISIBLE
                ? ((subsamplingView.getScale() <= subsamplingView.getMinScale() + 0.001f || subsamplingView.isAtYEdge())
                && (subsamplingView.getMaxTouchCount() == 0 || subsamplingView.getMaxTouchCount() == 1))
                : photoView != null && photoView.getVisibility() == View.VISIBLE && photoView.getScale() <= photoView.getMinimumScale() + 0.001f;
    }


    private void exit() {
        // Continues in the direction of the drag: an offset of 120 animates to the full height,
        // while -120 animates to minus the height.
        ValueAnimator valueAnimator = translationY > 0 ? ValueAnimator.ofFloat(translationY, this.getHeight()) : ValueAnimator.ofFloat(translationY, -(float) this.getHeight());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The value continues from the current translation, so a positive offset keeps
                // moving the view downward, continuing a downward drag.
                setTranslationY(value);
            }
        });
        // All four callbacks are empty, so translationY keeps its release value after the exit
        // animation.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    /**
     * 判断 UP 事件结束后的操作
     */
    private void onActionUp() {
        // For example, a 620 pixel drag exits, while a 300 pixel drag springs back.
        if (Math.abs(translationY) > DRAG_CLOSE_DISTANCE) {
            // 移动距离大于一定程度时,直接结束
            if (alphaChangeListener != null) {
                // The listener is told before the exit animation starts, not after it ends.
                alphaChangeListener.onExit();
            }
            exit();

        } else {
            // 否则恢复 view 到原始状态
            resetCallBackAnimation();
        }
    }

    private void onOneFingerPanActionMove(MotionEvent event) {
        // 获取当前移动的距离
        translationY = event.getRawY() - downY;
        if (alphaChangeListener != null) {
            alphaChangeListener.onTranslationYChanged(event, translationY);
        }
        // 移动 view
        setTranslationY(translationY);
    }

    /**
     * Reports the current offset with a null event, so listeners must accept a null MotionEvent.
     */
    private void reset() {
        if (alphaChangeListener != null) {
            alphaChangeListener.onTranslationYChanged(null, translationY);
        }
    }

    /**
     * 返回到原始状态
     */
    private void resetCallBackAnimation() {
        // Animates from the current offset back to 0 over the same duration as the exit.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.translationY, 0);
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float value = (float) valueAnimator1.getAnimatedValue();
            setTranslationY(value);
            // Keeps the field equal to the offset shown on screen during the animation.
            this.translationY = value;
        });
        valueAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // The offset is set to 0 before resetViewState, so the listener receives 0.
                setDragOffset(DragCloseView.this, 0);
                resetViewState(DragCloseView.this);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Requires child 0 to be a PhotoView and child 1 a SubsamplingScaleImageViewDragClose, or
        // the casts throw; a missing child leaves its field null.
        photoView = (PhotoView) this.getChildAt(0);
        subsamplingView = (SubsamplingScaleImageViewDragClose) this.getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true hands this and later move events to onTouchEvent.
                return canInterceptDrag(ev);
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because getActionMasked is a subset of the bits of getAction, the AND yields the masked
        // action.
        switch (event.getAction() & event.getActionMasked()) {
            // DOWN breaks out instead of returning, so it reaches the move handling below with an
            // offset of 0.
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                break;
            }
            case MotionEvent.ACTION_UP: {
                onActionUp();
                return true;
            }
            // Other actions, such as cancel, are consumed without moving the frame or starting
            // either animation.
            default: {
                return true;
            }
        }


        // The frame moves only while one of its two image children is visible.
        if ((photoView != null && photoView.getVisibility() == View.VISIBLE) || (subsamplingView != null && subsamplingView.getVisibility() == View.VISIBLE)) {
            onOneFingerPanActionMove(event);
        }


        // 返回 true 拦截 touch 事件
        return true;
    }

    public void setOnAlphaChangeListener(DragListener alphaChangeListener) {
        this.alphaChangeListener = alphaChangeListener;
    }

    /**
     * Leaves only onAnimationEnd for subclasses to implement.
     */
    public abstract static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(@NonNull Animator animator) {

        }

        @Override
        public void onAnimationCancel(@NonNull Animator animator) {

        }

        @Override
        public void onAnimationRepeat(@NonNull Animator animator) {

        }
    }

    public interface DragListener {
        /**
         * dragTranslationY is the raw pixel offset; event is null when the value comes from the
         * reset.
         */
        void onTranslationYChanged(MotionEvent event, float dragTranslationY);

        void onExit();
    }
}
