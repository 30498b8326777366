package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eltetix.ucrop.UCropActivity;

/**
 * Opens the crop screen (UCropActivity) for a picture and reads what it hands back: the cropped
 * file, its size, its offset in the picture and the matrix, which reopen the crop where it was
 * left. The result comes to onActivityResult with REQUEST_CROP.
 */
public class CropHelper {
    public static final int REQUEST_CROP = 69;
    private static final String EXTRA_PREFIX = "com.eltetix.ucrop.";

    private final Intent intent = new Intent();

    private CropHelper(Uri source, Uri destination) {
        intent.putExtra(EXTRA_PREFIX + "InputUri", source);
        intent.putExtra(EXTRA_PREFIX + "OutputUri", destination);
    }

    public static CropHelper of(Uri source, Uri destination) {
        return new CropHelper(source, destination);
    }

    /** The matrix of an earlier crop of the same picture. */
    public CropHelper withLocalMatrix(float[] matrix) {
        intent.putExtra(EXTRA_PREFIX + "OutputMatrix", matrix);
        return this;
    }

    /** The box of an earlier crop: its offset in the picture and its size. */
    public CropHelper withCrop(int offsetX, int offsetY, int width, int height) {
        intent.putExtra(EXTRA_PREFIX + "OffsetX", offsetX);
        intent.putExtra(EXTRA_PREFIX + "OffsetY", offsetY);
        intent.putExtra(EXTRA_PREFIX + "CropImageWidth", width);
        intent.putExtra(EXTRA_PREFIX + "CropImageHeight", height);
        return this;
    }

    public CropHelper withAspectRatio(float x, float y) {
        intent.putExtra(EXTRA_PREFIX + "AspectRatioX", x);
        intent.putExtra(EXTRA_PREFIX + "AspectRatioY", y);
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_PREFIX + "OutputUri");
    }

    public static int getOutputImageWidth(Intent result) {
        return result.getIntExtra(EXTRA_PREFIX + "ImageWidth", -1);
    }

    public static int getOutputImageHeight(Intent result) {
        return result.getIntExtra(EXTRA_PREFIX + "ImageHeight", -1);
    }

    public static int getOutputImageOffsetX(Intent result) {
        return result.getIntExtra(EXTRA_PREFIX + "OffsetX", 0);
    }

    public static int getOutputImageOffsetY(Intent result) {
        return result.getIntExtra(EXTRA_PREFIX + "OffsetY", 0);
    }

    public static float[] getOutputImageMatrix(Intent result) {
        return result.getFloatArrayExtra(EXTRA_PREFIX + "OutputMatrix");
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_PREFIX + "Error");
    }
}
