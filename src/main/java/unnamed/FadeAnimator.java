/*
 * Fades the target view: initAnimator makes it fully transparent, animateShow fades it to opaque,
 * and animateDismiss fades it out, each over animationDuration on a hardware layer.
 */
package unnamed;

import android.view.View;

public class FadeAnimator extends AnimatorBase {
    public FadeAnimator(View target, int animationDuration) {
        super(target, animationDuration);
    }

    @Override
    public void initAnimator() {
        target.setAlpha(0);
    }

    @Override
    public void animateDismiss() {
        // Returns early when the inherited dismissed flag is set, so no fade-out starts.
        if (dismissed) {
            return;
        }
        prepareAnimation(target.animate()
                .alpha(0)
                .setDuration(animationDuration)
                .withLayer())
                .start();
    }

    @Override
    public void animateShow() {

        target.animate()
                .alpha(1)
                .setDuration(animationDuration)
                .withLayer().start();
    }
}
