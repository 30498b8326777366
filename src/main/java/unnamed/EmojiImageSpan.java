package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A still emoji inside text: the bitmap drawn as a square of the given size, aligned like an
 * ImageSpan (0 bottom, 1 baseline, 2 centre) and moved down by fix pixels.
 */
public class EmojiImageSpan extends ImageSpan {
    private final int size;
    private final int fix;

    public EmojiImageSpan(Context context, Bitmap bitmap, int verticalAlignment, int size, int fix) {
        this(context, bitmap, verticalAlignment, size, size, fix);
    }

    /**
     * bitmapSize is the square the bitmap was loaded at; the emoji is shown at emojiSize.
     */
    public EmojiImageSpan(Context context, Bitmap bitmap, int verticalAlignment, int bitmapSize, int emojiSize, int fix) {
        super(context, bitmap, verticalAlignment);
        this.size = emojiSize > 0 ? emojiSize : bitmapSize;
        this.fix = fix;
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = super.getDrawable();
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        int transY;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = y - size;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            transY = top + (bottom - top - size) / 2;
        } else {
            transY = bottom - size;
        }
        canvas.save();
        canvas.translate(x, transY + fix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
