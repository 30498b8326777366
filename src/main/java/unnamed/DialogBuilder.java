package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The plain popup style: the content fades in and out where its gravity puts it (centred unless
 * set otherwise).
 */
public class DialogBuilder extends PopStyle {
    private static final long DURATION = 220L;

    @Override
    public Animator getStartAnim(View view) {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(DURATION);
        view.setAlpha(0f);
        anim.addUpdateListener(it -> view.setAlpha((Float) it.getAnimatedValue()));
        return anim;
    }

    @Override
    public Animator getEndAnim(View view) {
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        anim.setDuration(DURATION);
        anim.addUpdateListener(it -> view.setAlpha((Float) it.getAnimatedValue()));
        return anim;
    }
}
