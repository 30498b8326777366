package unnamed;

import android.graphics.Bitmap;

/**
 * Download settings for the game detail page: the same per-game values as GameDownloadStyle, with
 * the button background taken from the image the detail page loaded.
 */
public class DetailStartParams extends GameDownloadStyle {
    private final Bitmap downBgBitmap;

    public DetailStartParams(int gameId, Bitmap downBgBitmap) {
        super(gameId);
        this.downBgBitmap = downBgBitmap;
    }

    @Override
    public Bitmap getDownBgBitmap() {
        return downBgBitmap;
    }
}
