package unnamed;

import android.view.View;

/**
 * View fades used by the scroll indicator: alphaHide fades a view from one alpha to another after
 * a delay; cancleAnimate stops a running fade where it is.
 */
public class AnimationHelper {

    public static void alphaHide(View view, long duration, float fromAlpha, float toAlpha, long delay) {
        if (view == null) {
            return;
        }
        view.setAlpha(fromAlpha);
        view.animate().alpha(toAlpha).setDuration(duration).setStartDelay(delay).start();
    }

    public static void cancleAnimate(View view) {
        if (view != null) {
            view.animate().cancel();
        }
    }
}
