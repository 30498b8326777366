/*
 * Wraps a list of PointF keyframes and, on each createAnimation call, builds a new
 * PointKeyframeAnimation over them.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public class AnimatablePointValue extends BaseFloatAnimation<PointF, PointF> {

    public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public Animation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
