/*
 * Draws a corner as a single straight cut instead of an arc, as a Material shape corner treatment.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * A shape treatment where the corner is chamfered by a small amount.
 */
public class ChamferCornerTreatment extends CornerTreatment {

    public float size = -1;

    public ChamferCornerTreatment() {
    }

    /**
     * @deprecated use {@link #ChamferCornerTreatment()}
     */
    @Deprecated
    public ChamferCornerTreatment(float size) {
        super();
        this.size = size;
    }

    @Override
    public void getCornerPath(
            @NonNull ShapePath shapePath,
            float angle,
            float interpolation,
            float radius) {
        shapePath.reset(0, radius * interpolation, 180, 180 - angle);
        // The cut runs from (0, r) to (r·sin a, r·cos a), where r = radius × interpolation. For a
        // 90° corner with radius 10 at full interpolation, it runs from (0, 10) to (10, 0).
        double sizeOpSide = Math.sin(Math.toRadians(angle)) * radius * interpolation;
        double sizeAdjSide = Math.sin(Math.toRadians(90 - angle)) * radius * interpolation;
        shapePath.lineTo((float) sizeOpSide, (float) sizeAdjSide);
    }
}
