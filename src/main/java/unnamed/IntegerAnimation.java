/*
 * Integer keyframe animation whose value comes from a registered value callback when one gives a
 * non-null result, and otherwise from interpolation between the keyframe's start and end integers.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public class IntegerAnimation extends KeyframeAnimation<Integer> {
    public IntegerAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }

    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both endpoints are checked before the callback is consulted, so a keyframe missing
        // either one throws even when a callback is set.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }


        // Custom animations can return a null value here
        if (valueCallback != null) {
            Integer value = valueCallback.getValueInternal(keyframe.startFrame,
                    keyframe.endFrame,
                    keyframe.startValue,
                    keyframe.endValue,
                    keyframeProgress,
                    getInterpolatedCurrentKeyframeProgress(),
                    getProgress());
            // A null from the callback falls through to interpolation between the keyframe's
            // integer endpoints.
            if (value != null) {
                return value;
            }
        }

        return MathUtils.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
    }

    /**
     * Uses the current keyframe and current progress; the other overload reads the interpolated
     * and overall progress.
     */
    public int getIntValue() {
        return getIntValue(getCurrentKeyframe(), getCurrentProgress());
    }
}
