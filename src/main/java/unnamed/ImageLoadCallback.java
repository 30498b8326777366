/*
 * Callback that loads an image of a given type into two image views, using either a URL or a
 * layout-params object, which may be null.
 */
package unnamed;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImageLoadCallback {
    void onLoadImage(int img_type, @Nullable Object imgUrl_Or_lpParams, @NonNull ImageView imageView, @NonNull ImageView imageView2);
}
