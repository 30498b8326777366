package unnamed;

import android.graphics.Bitmap;

public interface BitmapFetcher {
    /**
     * May return null, so callers must handle a missing bitmap.
     */
    @Nullable
    Bitmap fetchBitmap(BitmapRequest request);
}
