package unnamed;

import android.widget.ImageView;

/**
 * imgUrl_Or_lpParams may be null, and its meaning depends on img_type.
 */
public interface ImageLoadCallback {
    void onLoadImage(int img_type, @Nullable3 Object imgUrl_Or_lpParams, @NonNull ImageView imageView, @NonNull ImageView imageView2);
}
