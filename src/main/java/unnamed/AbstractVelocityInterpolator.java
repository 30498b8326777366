package unnamed;

import android.view.animation.Interpolator;

/**
 * Represents an {@link Interpolator} which has velocity.
 */
public abstract class AbstractVelocityInterpolator implements Interpolator {

    /**
     * Subclasses supply the interpolated fraction here and a velocity through getVelocity.
     */
    @Override
    public abstract float getInterpolation(float input);

    /**
     * @return the velocity of the animation
     */
    public abstract float getVelocity();
}
