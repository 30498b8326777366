package unnamed;

import android.graphics.RectF;
import android.os.Build.VERSION_CODES;
import androidx.annotation.RequiresApi;

/**
 * Evaluates between a start and end bounds and applies the evaluation to a {@link
 * ClipMask} which is applied to the view.
 */
@RequiresApi(VERSION_CODES.LOLLIPOP)
public interface MaskEvaluator {

    /**
     * Scales between the start and end bounds' width and height based on {@code progress}
     * between {@code scaleStartFraction} and {@code scaleEndFraction}, and returns the
     * resulting mask.
     */
    ClipMask evaluate(
            float progress, float scaleStartFraction, float scaleEndFraction, float startWidth,
            float startHeight, float endWidth, float endHeight);

    /**
     * Takes the same ClipMask type that evaluate returns, along with the current bounds and
     * the multiplier of the masked size difference.
     */
    void applyMask(RectF currentBounds, float maskMultiplier, ClipMask clipMaskOfView);

    boolean shouldMaskStartBounds(ClipMask clipMask);
}
