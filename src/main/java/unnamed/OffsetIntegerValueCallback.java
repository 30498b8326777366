/*
 * Supplies Lottie integer values as the keyframe interpolation plus a fixed offset held in the
 * callback's value. getValue interpolates between start and end by the interpolated progress and
 * adds getOffset, which throws if no value was set.
 */
package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.utils.MiscUtils;

public class OffsetIntegerValueCallback extends LottieValueCallback<Integer> {

    public Integer getOffset(LottieFrameInfo<Integer> frameInfo) {
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return this.value;
    }

    @Override
    public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
        // Example: start 10, end 20, progress 0.5 and value 3 give 15 + 3 = 18.
        return MiscUtils.lerp(frameInfo.getStartValue(), frameInfo.getEndValue(), frameInfo.getInterpolatedKeyframeProgress()) + getOffset(frameInfo);
    }
}
