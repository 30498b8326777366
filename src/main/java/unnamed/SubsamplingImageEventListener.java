/*
 * Reacts to load events of a SubsamplingScaleImageView. After a successful load it hides the
 * progress bar and sets the minimum scale type; after a failed one it shows a fallback drawable
 * and hides the bar. Ready, preview and tile events are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class SubsamplingImageEventListener
        implements SubsamplingScaleImageView.OnImageEventListener {
    private final SubsamplingScaleImageView imageView;
    private final ProgressBar progressBar;
    /**
     * Resource id passed to ImageSource.resource when the main image fails to load.
     */
    private final int errorImage;
    private final boolean longImage;

    public SubsamplingImageEventListener(
            SubsamplingScaleImageView imageView,
            ProgressBar progressBar,
            int error,
            boolean isLongImage
    ) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.errorImage = error;
        this.longImage = isLongImage;
    }

    @Override
    public void onReady() {

    }
    @Override
    public void onImageLoaded() {
        progressBar.setVisibility(View.INVISIBLE);
        if (longImage) {
            // Long images use minimum scale type 4; all other images are scaled to fit fully
            // inside the view.
            imageView.setMinimumScaleType(4);
        } else {
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
        }
    }
    @Override
    public void onPreviewLoadError(Exception e) {

    }
    @Override
    public void onImageLoadError(Exception e) {
        imageView.setImage(ImageSource.resource(errorImage));
        // The bar becomes INVISIBLE rather than GONE, so it keeps its layout space.
        progressBar.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onTileLoadError(Exception e) {

    }
    @Override
    public void onPreviewReleased() {

    }
}
