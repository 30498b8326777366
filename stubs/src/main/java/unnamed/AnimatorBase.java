// Stand-in for XPopup's popup animator base (the popup library, not served by Maven Central; its stand-in in
// com.lxj.xpopup shows popups without animators): the animated view and duration, and the guard a subclass reads
// so that a dismiss animation is not started again while one is running.
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

public abstract class AnimatorBase {
    /** True while a dismiss animation prepared by {@link #prepareAnimation} runs. */
    public boolean dismissed;
    public View target;
    public int animationDuration;

    public AnimatorBase() {
    }

    public AnimatorBase(View target, int animationDuration) {
        this.target = target;
        this.animationDuration = animationDuration;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();

    /** Marks the dismiss as running from the animation's start to its end. */
    public ViewPropertyAnimator prepareAnimation(ViewPropertyAnimator animator) {
        return animator.withStartAction(() -> dismissed = true).withEndAction(() -> dismissed = false);
    }
}
