package unnamed;

import java.util.List;

public class FloatAnimation extends BaseFloatAnimation<Float, Float> {
    public FloatAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        // A new animation over the same keyframes list is built on each call.
        return new FloatKeyframeAnimation(keyframes);
    }
}
