package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The side-panel popup style (landscape share and video panels): the content slides in from the right edge
 * and back out to it.
 */
public class PopViewConfigBuilder extends PopStyle {
    private static final long DURATION = 220L;

    @Override
    public Animator getStartAnim(View view) {
        ValueAnimator slide = ValueAnimator.ofFloat(0f, 1f);
        // Parked a full screen width to the right so the view stays hidden until it is measured.
        view.setTranslationX(AppUtils.getScreenWidth());
        slide.setDuration(DURATION);
        slide.addUpdateListener(it -> {
            if (view.getWidth() != 0) {
                view.setTranslationX(view.getMeasuredWidth() * (1 - (Float) it.getAnimatedValue()));
            }
        });
        return slide;
    }

    @Override
    public Animator getEndAnim(View view) {
        ValueAnimator slide = ValueAnimator.ofFloat(0f, 1f);
        slide.setDuration(DURATION);
        slide.addUpdateListener(it -> {
            if (view.getWidth() != 0) {
                view.setTranslationX(view.getMeasuredWidth() * (Float) it.getAnimatedValue());
            }
        });
        return slide;
    }
}
