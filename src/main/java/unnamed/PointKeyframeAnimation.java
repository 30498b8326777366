/*
 * Interpolates a PointF between a keyframe's start and end values, and lets an installed value
 * callback replace the result. The four-argument getValue does the work, and the two-argument form
 * passes one progress for both axes. The interpolated point is one reused instance, so a caller
 * that keeps it must copy it before the next call.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.KeyframeAnimation;

public class PointKeyframeAnimation extends KeyframeAnimation<PointF> {
    /**
     * Reused for every interpolated result, so no new PointF is allocated per frame.
     */
    private final PointF tempPoint = new PointF();

    public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float linearProgress, float xProgress, float yProgress) {
        if ((keyframe.startValue == null) || (keyframe.endValue == null)) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = (PointF) keyframe.startValue;
        PointF endPoint = (PointF) keyframe.endValue;
        // When the callback returns a non-null value, that value is returned and no interpolation
        // takes place.
        if (this.valueCallback != null) {
            Object value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, linearProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return (PointF) value;
            }
        }
        // Each axis uses its own progress. For example, start (0,0), end (10,20), xProgress 0.5
        // and yProgress 0.25 give (5,5).
        this.tempPoint.set(startPoint.x + xProgress * (endPoint.x - startPoint.x), startPoint.y + yProgress * (endPoint.y - startPoint.y));
        return this.tempPoint;
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float progress) {
        // Uses the same progress for x and y.
        return getValue(keyframe, progress, progress, progress);
    }
}
