package unnamed;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

/**
 * Keyframed value of type K that can build an Animation producing A.
 */
public interface AnimatableValue2<K, A> {
    List<Keyframe<K>> getKeyframes();
    boolean isStatic();
    Animation<K, A> createAnimation();
}
