/*
 * Blurs a bitmap with RenderScript's ScriptIntrinsicBlur in two ways. blur writes the result back
 * into the given bitmap and returns that same object. blur1 renders into a bitmap made by
 * Bitmap.createBitmap and returns that bitmap. Both build a context, input and output allocations
 * and the script, then release them in a finally block, so they are freed even when a step throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.Objects;

public class BlurUtils {

    /**
     * The U8_4 element expects four 8-bit channels per pixel, as in ARGB_8888 bitmaps.
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25, and setRadius throws outside that
     * range.
     */
    public static Bitmap blur(
            final Context context,
            final Bitmap bitmap,
            final int radius)
            throws RSRuntimeException {

        RenderScript renderScript = null;
        Allocation tmpIn = null;
        Allocation tmpOut = null;
        ScriptIntrinsicBlur blurScript = null;

        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            final Element element = Element.U8_4(renderScript);

            // The final 1 is Allocation.USAGE_SCRIPT; the output reuses the input's type so the
            // sizes match before copyTo writes back into bitmap.
            tmpIn = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
            blurScript = ScriptIntrinsicBlur.create(renderScript, element);

            blurScript.setInput(tmpIn);
            blurScript.setRadius(radius);
            blurScript.forEach(tmpOut);
            tmpOut.copyTo(bitmap);
        } finally {
            if (renderScript != null) {
                // On API 23 and later releaseAllContexts releases every RenderScript context in
                // the process, not only the one created here; older versions destroy just this
                // one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts();
                } else {
                    renderScript.destroy();
                }
            }

            if (tmpIn != null) {
                tmpIn.destroy();
            }

            if (tmpOut != null) {
                tmpOut.destroy();
            }

            if (blurScript != null) {
                blurScript.destroy();
            }
        }

        return bitmap;
    }

    public static Bitmap blur1(
            final Context context,
            final Bitmap bitmap,
            final int radius)
            throws RSRuntimeException {

        // A null bitmap fails here with an empty message before any RenderScript work starts.
        Objects.requireNonNull(bitmap, "");
        Bitmap copyBitmap = Bitmap.createBitmap(bitmap);

        RenderScript renderScript = null;
        Allocation tmpIn = null;
        Allocation tmpOut = null;
        ScriptIntrinsicBlur blurScript = null;

        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());

            tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
            // The output allocation is backed by copyBitmap, and copyTo then moves the blurred
            // pixels into it.
            tmpOut = Allocation.createFromBitmap(renderScript, copyBitmap);
            Element element = Element.U8_4(renderScript);
            blurScript = ScriptIntrinsicBlur.create(renderScript, element);

            blurScript.setInput(tmpIn);
            blurScript.setRadius(radius);
            blurScript.forEach(tmpOut);
            tmpOut.copyTo(copyBitmap);
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }

            if (tmpIn != null) {
                tmpIn.destroy();
            }

            if (tmpOut != null) {
                tmpOut.destroy();
            }

            if (blurScript != null) {
                blurScript.destroy();
            }
        }

        return copyBitmap;
    }
}
