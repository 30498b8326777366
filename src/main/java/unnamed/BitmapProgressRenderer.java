package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import com.eltetix.basiclib.utils.DimenUtil;

/**
 * Draws the two layers of the game download button's progress bar: the track under it, and the
 * filled part on top (the button draws the second with SRC_ATOP over the first).
 */
public class BitmapProgressRenderer {
    private static final int TRACK_COLOR = 0xFFE4E7EC;

    /** The track: a rounded bar over the whole button. */
    public static Bitmap createMcLineBitmap1(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(TRACK_COLOR);
        float radius = DimenUtil.getDimenValue(4);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return bitmap;
    }

    /**
     * The filled part, drawn into the reused mask bitmap: the left progress share of the button in
     * the skin's progress colour.
     */
    public static Bitmap createMcLineBitmap2(Bitmap mask, int width, int height, float progress,
            GameDownloadStyle skin) {
        mask.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(mask);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(skin != null ? skin.getDownProgressColor() : 0xFF00B2A5);
        float right = width * Math.max(0f, Math.min(1f, progress));
        canvas.drawRect(0, 0, right, height, paint);
        return mask;
    }
}
