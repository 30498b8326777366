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
     * Interpolates between start and end bounds based on {@code fraction} and returns the
     * resulting mask.
     */
    ClipMask evaluate(
            float fraction, float startLeft, float startTop, float startRight, float startBottom,
            float endRight, float endBottom);

    /**
     * Takes the same ClipMask type that evaluate returns, along with the current bounds and
     * elevation.
     */
    void applyMask(RectF currentBounds, float elevation, ClipMask clipMaskOfView);

    boolean shouldMaskStartBounds(ClipMask clipMask);
}
