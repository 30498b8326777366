/*
 * Produces integer values for a keyframe animation. A registered value callback may override each
 * value; otherwise the keyframe's start and end values are interpolated at the given progress.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer> {
    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float f) {
        return Integer.valueOf(getIntValue(keyframe, f));
    }

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> list) {
        super(list);
    }

    public int getIntValue(Keyframe<Integer> keyframe, float f) {
        // Both keyframe.startValue and keyframe.endValue must be non-null, or an IllegalStateException is thrown.
        if (keyframe.startValue != null && keyframe.endValue != null) {
            ValueCallback<Integer> valueCallback = this.valueCallback;
            if (valueCallback != null) {
                // A non-null callback result wins, and a null one falls through to interpolation,
                // so a callback can override only some frames.
                Integer num = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, f, getLinearCurrentKeyframeProgress(), getProgress());
                if (num != null) {
                    return num.intValue();
                }
            }
            // Progress is clamped first, so an overshooting value such as 1.3 is evaluated as 1.0.
            return KeyframeIntEvaluator.evaluate(MathUtils.clamp(f, 0.0f, 1.0f), keyframe.startValue.intValue(), keyframe.endValue.intValue());
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }

    public int getIntValue() {
        // Both arguments come from the base animation's current state, so the result follows the
        // latest progress set on it.
        return getIntValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }
}
