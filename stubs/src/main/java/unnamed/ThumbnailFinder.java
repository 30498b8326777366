// Part of the photo-preview stand-in (see com.jalvono.photo.preview.PhotoPreview): finds the thumbnail a
// page of the preview came from, so that closing shrinks the picture back onto it.
package unnamed;

import android.view.View;

public interface ThumbnailFinder {
    /** The thumbnail of the picture at this position, or null when it is not on screen. */
    View findView(int position);
}
