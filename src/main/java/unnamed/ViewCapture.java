package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Takes a picture of a view as it is drawn now (the main screen hands it to the publish panel as
 * its background).
 */
public class ViewCapture {
    public static final ViewCapture INSTANCE = new ViewCapture();

    private ViewCapture() {
    }

    /** The view drawn into a bitmap of its size, or null while it has no size. */
    public Bitmap captureSpecificView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
