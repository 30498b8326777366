package unnamed;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * Keyframed value of type K that can build an BaseKeyframeAnimation producing A.
 */
public interface AnimatableValue2<K, A> {
    List<Keyframe<K>> getKeyframes();
    boolean isStatic();
    BaseKeyframeAnimation<K, A> createAnimation();
}
