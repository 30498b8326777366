/*
 * Animation with no keyframes whose value comes solely from its value callback. The callback
 * receives the static value as both start and end value, plus the current progress for all three
 * progress arguments. Setting progress only stores it, and listeners are told of changes only
 * while a callback is set.
 */
package unnamed;

import java.util.Collections;
import androidx.annotation.Nullable;
import com.airbnb.lottie.value.Keyframe;

public class StaticValueAnimation<K, A> extends Animation<K, A> {
    private final A staticValue;

    public StaticValueAnimation(AnimatableValue<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticValueAnimation(AnimatableValue<A> valueCallback, @Nullable A staticValue) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
        this.staticValue = staticValue;
    }

    @Override
    public float getEndProgress() {
        return 1f;
    }

    @Override
    public void notifyListeners() {
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public A getValue() {
        return valueCallback.getValueInternal(0, 0, staticValue, staticValue, getProgress(), getProgress(), getProgress());
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
