/*
 * Callback contract that receives an updated crop rectangle as a RectF.
 */
package unnamed;

import android.graphics.RectF;

public interface CropRectListener {
    void onCropRectUpdated(RectF cropRect);
}
