/*
 * Supplies a bitmap for a Lottie image asset, or null.
 */
package unnamed;

import android.graphics.Bitmap;
import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieImageAsset;

public interface BitmapFetcher {
    @Nullable
    Bitmap fetchBitmap(LottieImageAsset request);
}
