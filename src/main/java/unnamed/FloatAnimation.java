/*
 * Float keyframe holder that passes its keyframe list to the superclass and builds a new Lottie
 * FloatKeyframeAnimation over those keyframes on each createAnimation call.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class FloatAnimation extends BaseFloatAnimation<Float, Float> {
    public FloatAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
