/*
 * Holds a value that a keyframe animation reads each frame and that callers can replace while it
 * runs. getValueInternal loads the frame data into one reused LottieFrameInfo and hands it to
 * getValue. After setAnimation attaches an animation, setValue notifies that animation's listeners
 * so the new value is picked up.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.Nullable;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class AnimatableValue<T> {
    @Nullable
    private BaseKeyframeAnimation<?, ?> animation;
    private final LottieFrameInfo<T> keyframe = new LottieFrameInfo<>();

    @Nullable
    public T value = null;

    public AnimatableValue() {
    }

    @Nullable
    public T getValue(LottieFrameInfo<T> lottieFrameInfo) {
        // The base version ignores the frame info and returns the stored value, which stays null
        // until it is set.
        return this.value;
    }

    @Nullable
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final T getValueInternal(float f, float f2, T t, T t2, float f3, float f4, float f5) {
        return getValue(this.keyframe.set(f, f2, t, t2, f3, f4, f5));
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }

    public final void setValue(@Nullable T t) {
        this.value = t;
        BaseKeyframeAnimation<?, ?> animation = this.animation;
        if (animation != null) {
            animation.notifyListeners();
        }
    }

    public AnimatableValue(@Nullable T t) {
        this.value = t;
    }
}
