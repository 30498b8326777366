/*
 * Builds reveal animators for a CircularRevealWidget: each factory animates the widget's reveal
 * property with the widget's own evaluator and, from Lollipop on, runs the platform circular
 * reveal on the same view in parallel inside an AnimatorSet. The listener factory's cache build
 * and teardown are meant to wrap whichever animator a caller gets back.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import androidx.annotation.NonNull;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * 创建圆形揭示动画的工具方法
 */
public final class CircularRevealAnimations {
    private CircularRevealAnimations() {
    }



    /**
     * Animates the reveal from startRadius to relativeRadius around the origin; the platform call
     * takes int coordinates, so an origin of 10.7 becomes 10 there while the property animation
     * keeps the float, and the widget must also be a View for the cast.
     */
    @NonNull
    public static Animator createCircularReveal(
            CircularRevealWidget view,
            float originX, float originY,
            float startRadius, float relativeRadius) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                new CircularRevealWidget.RevealInfo(originX, originY, startRadius),
                new CircularRevealWidget.RevealInfo(originX, originY, relativeRadius));

        if(Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            Animator animator = ViewAnimationUtils.createCircularReveal((View) view,(int) originX,(int) originY, startRadius, relativeRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, animator);
            return animatorSet;
        }

        return objectAnimator;
    }
    /**
     * The returned listener calls buildCircularRevealCache once at start and
     * destroyCircularRevealCache once at end of each run.
     */
    @NonNull
    public static Animator.AnimatorListener createCircularRevealListener(@NonNull final CircularRevealWidget view) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.buildCircularRevealCache();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.destroyCircularRevealCache();
            }
        };
    }

    /**
     * Animates from the widget's current reveal state to a circle of startRadius, because the
     * object animator gets a single end value and so starts from the property's current value.
     */
    @NonNull
    public static Animator createCircularReveal(@NonNull CircularRevealWidget view,
                                                float centerX,
                                                float centerY,
                                                float startRadius) {
        ObjectAnimator animator = ObjectAnimator.ofObject(view,
                CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                new CircularRevealWidget.RevealInfo(centerX, centerY, startRadius));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CircularRevealWidget.RevealInfo info = view.getRevealInfo();

            // On Lollipop and later the current RevealInfo supplies the native animator's starting
            // radius, so the call fails when none is set.
            if (info == null) {
                throw new IllegalStateException("Caller must set a non-null RevealInfo "
                        + "before calling this.");
            }
            float finalRadius = info.radius;

            Animator nativeAnimator = ViewAnimationUtils.createCircularReveal((View) view,
                    (int) centerX, (int) centerY, finalRadius, startRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, nativeAnimator);
            return animatorSet;
        } else {
            return animator;
        }
    }
}
