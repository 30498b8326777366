package unnamed;

import android.graphics.Canvas;

/**
 * Extends {@link BlurViewBase} with drawing, sizing and cleanup methods.
 */
public interface BlurViewDelegate extends BlurViewBase {

    /**
     * Shared constants for implementations: downsample factor 4 and blur radius 16.
     */
    float DOWNSAMPLE_FACTOR = 4;

    float BLUR_RADIUS = 16;

    boolean draw(Canvas canvas);

    void updateBlurViewSize();

    void destroy();
}
