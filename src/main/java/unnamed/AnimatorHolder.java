/*
 * Keeps at most one tracked Animator, cancelling the previous one whenever a new animation is
 * registered.
 */
package unnamed;

import android.animation.Animator;
import androidx.annotation.Nullable;

/**
 * holder Animator，在切换Animator前取消上一个Animator
 */
public class AnimatorHolder {

    @Nullable
    private Animator currentAnimator;

    public void cancelCurrent() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    public void clear() {
        // Drops the reference without cancelling it, unlike cancelCurrent, which cancels but keeps
        // the reference.
        currentAnimator = null;
    }

    /**
     * 在Animator start前调用此方法，取消前一个Animator，并存储当前Animator。
     *
     * @param animator animator
     */
    public void onNextAnimationStart(Animator animator) {
        cancelCurrent();
        this.currentAnimator = animator;
    }
}
