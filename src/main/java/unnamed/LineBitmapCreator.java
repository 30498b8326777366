package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

/**
 * The dashed rule drawn across the banner of a collection activity: a bitmap of the given size
 * with one dashed line through its middle.
 */
public class LineBitmapCreator {

    public Bitmap createLineBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF00CCBD);
        paint.setStrokeWidth(Math.max(1f, height / 15f));
        paint.setPathEffect(new DashPathEffect(new float[]{height / 3f, height / 5f}, 0));
        canvas.drawLine(0, height / 2f, width, height / 2f, paint);
        return bitmap;
    }
}
