package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import com.eltetix.librarycommon.entity.GifFrameSequence;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * An animated emoji inside text: a square of the given size showing the current frame of the
 * gif's frame sequence, which the frame source (the view's TextGifHelper) decodes and caches.
 * Each draw shows the frame due at that moment, so the text view only has to be redrawn.
 */
public class GifEmojiSpan extends ReplacementSpan {
    private final Object source;
    private final int size;
    private final Function1<Object, GifFrameSequence> frameSource;
    private final Rect dst = new Rect();
    private GifFrameSequence sequence;

    /** A gif emoji from the app's assets. */
    public GifEmojiSpan(String assetsPath, int size, Function1<String, GifFrameSequence> frameSource) {
        this.source = assetsPath;
        this.size = size;
        this.frameSource = s -> frameSource.invoke((String) s);
    }

    /** A gif emoji from a downloaded file. */
    public GifEmojiSpan(File file, int size, Function1<File, GifFrameSequence> frameSource) {
        this.source = file;
        this.size = size;
        this.frameSource = f -> frameSource.invoke((File) f);
    }

    private Bitmap currentFrame() {
        if (sequence == null || sequence.isRecycled()) {
            sequence = frameSource == null ? null : frameSource.invoke(source);
        }
        return sequence == null ? null : sequence.getCurrentFrame();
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
        Bitmap frame = currentFrame();
        if (frame == null || frame.isRecycled()) return;
        int left = (int) x;
        int frameTop = top + (bottom - top - size) / 2;
        dst.set(left, frameTop, left + size, frameTop + size);
        canvas.drawBitmap(frame, null, dst, paint);
    }
}
