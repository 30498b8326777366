package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;
import androidx.annotation.NonNull;

/**
 * A Property wrapper around the <code>matrix</code> functionality handled by the
 * {@link ImageView#getImageMatrix()} and {@link ImageView#setImageMatrix(Matrix)} methods.
 * This property can only be used for ImageView.
 */
public class ImageMatrixProperty extends Property<ImageView, Matrix> {

    /**
     * One instance is reused for every get call.
     */
    private final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    @NonNull
    public Matrix get(@NonNull ImageView object) {
        // Copies the view's matrix into the shared instance; the next get overwrites it, so
        // callers must copy it to keep it.
        matrix.set(object.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(@NonNull ImageView object, @NonNull Matrix matrix) {
        object.setImageMatrix(matrix);
    }
}
