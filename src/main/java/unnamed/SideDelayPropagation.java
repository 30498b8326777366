/*
 * Computes per-view start delays for a transition so views move in sequence from one side of the
 * scene root. getStartDelay finds the view's position and the epicenter, and distance measures how
 * far the view lies from the chosen edge plus its sideways offset from the epicenter. That
 * distance, divided by the root's width or height, scales the transition duration divided by
 * propagationSpeed. Appearing views get positive delays and disappearing ones negative delays.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.transition.TransitionValues;
import androidx.transition.Transition;
import androidx.transition.VisibilityPropagation;

public class SideDelayPropagation extends VisibilityPropagation {

    private static final int DEFAULT_PROPAGATION_SPEED = 3;
    /**
     * Higher values shorten every delay proportionally; zero is rejected by setPropagationSpeed.
     */
    private float propagationSpeed = DEFAULT_PROPAGATION_SPEED;

    private int side = Gravity.BOTTOM;

    /**
     * Measures from the edge opposite the side: for BOTTOM it is the distance below the root's
     * top, so views nearer the bottom get larger values.
     */
    private int distance(View view, int viewX, int viewY, int epiX, int epiY, int left, int top,
            int right, int bottom) {
        int distance = 0;
        // Resolve START/END to LEFT/RIGHT according to the view's layout direction
        int resolvedSide = side;
        switch (side) {
            case Gravity.START:
                if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    resolvedSide = Gravity.RIGHT;
                } else {
                    resolvedSide = Gravity.LEFT;
                }
                break;
            case Gravity.END:
                if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    resolvedSide = Gravity.LEFT;
                } else {
                    resolvedSide = Gravity.RIGHT;
                }
                break;
            default:
                break;
        }


        // Side values other than the four edges leave the distance at 0, giving every view no
        // delay.
        switch (resolvedSide) {
            case Gravity.LEFT:
                distance = right - viewX + Math.abs(epiY - viewY);
                break;
            case Gravity.RIGHT:
                distance = viewX - left + Math.abs(epiY - viewY);
                break;
            case Gravity.TOP:
                distance = bottom - viewY + Math.abs(epiX - viewX);
                break;
            case Gravity.BOTTOM:
                distance = viewY - top + Math.abs(epiX - viewX);
                break;
        }
        return distance;
    }

    /**
     * START and END count as horizontal without layout-direction resolution; every other side
     * value uses the height.
     */
    private int getMaxDistance(ViewGroup sceneRoot) {
        switch (side) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
            case Gravity.START:
            case Gravity.END:
                return sceneRoot.getWidth();
        }

        return sceneRoot.getHeight();
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition,
            TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        Rect epicenter = transition.getEpicenter();
        int direction = -1;
        TransitionValues ref = startValues;
        // An end state with the view not visible at the start is treated as appearing (direction
        // 1); otherwise the start state is used as disappearing (-1).
        if (endValues != null && getViewVisibility(startValues)
                != View.VISIBLE) {
            ref = endValues;
            direction = 1;
        }
        int viewX = getViewX(ref);
        int viewY = getViewY(ref);
        int[] loc = new int[2];
        sceneRoot.getLocationOnScreen(loc);
        // Translation is included so the bounds match where the root is actually drawn on screen.
        int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();
        int epiX;
        int epiY;
        if (epicenter != null) {
            epiX = epicenter.centerX();
            epiY = epicenter.centerY();
        } else {
            // Without an epicenter, the root's center serves as the reference point.
            epiX = (left + right) / 2;
            epiY = (top + bottom) / 2;
        }
        float fraction = distance(sceneRoot, viewX, viewY, epiX, epiY, left, top, right, bottom)
                / (float) getMaxDistance(sceneRoot);
        long duration = transition.getDuration();
        // A negative duration means none was set, so 300 ms is assumed.
        long delay = duration < 0 ? 300L : duration;
        // Example: a 1000 px tall root at top 0, an appearing view at y 800 in line with the
        // epicenter, no duration and speed 3, gives 300 / 3 × 0.8 = 80 ms.
        return Math.round(direction * delay / propagationSpeed * fraction);
    }

    public void setPropagationSpeed(float propagationSpeed) {
        if (propagationSpeed == 0) {
            throw new IllegalArgumentException("propagationSpeed may not be 0");
        }
        this.propagationSpeed = propagationSpeed;
    }

    /**
     * Accepts any Gravity value; see distance for how unhandled ones behave.
     */
    public void setSide(int side) {
        this.side = side;
    }

}
