package unnamed;

import android.widget.ImageView;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface PhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo.
     */
    void onPhotoTap(ImageView view, float x, float y);

}
