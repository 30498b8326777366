/*
 * Builds rectangle drawables filled with a linear gradient of translucent black, with a band of
 * fixed pixel size at the end held at the darker colour. The shader factory rebuilds the gradient
 * each time the drawable's size changes, so the solid band keeps its pixel size whatever the
 * bounds.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class ShadowDrawables {

    /**
     * ARGB colours: the start has alpha 0x80, the end a more opaque alpha 0xd6.
     */
    private static final int SHADOW_START_COLOR = 0x80000000;
    private static final int SHADOW_END_COLOR = 0xd6000000;

    public static PaintDrawable bottomSolid(final int solidHeight) {
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Example: height 200 and solidHeight 50 give 0.75, so the fade spans the top
                // 150px and the bottom 50px stay solid; if height is at most solidHeight the stop
                // is 0 and the whole rect is solid.
                float endPosition = height > solidHeight ? (height - solidHeight) / (float) height : 0f;
                return new LinearGradient(
                        0, 0, 0, height,
                        new int[]{SHADOW_START_COLOR, SHADOW_END_COLOR, SHADOW_END_COLOR},
                        new float[]{0f, endPosition, 1f},
                        Shader.TileMode.CLAMP);
            }
        });
        return drawable;
    }

    public static PaintDrawable rightSolid(final int solidWidth) {
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Same as bottomSolid but horizontal: width 400 and solidWidth 100 give 0.75,
                // leaving the right 100px solid.
                float endPosition = width > solidWidth ? (width - solidWidth) / (float) width : 0f;
                return new LinearGradient(
                        0, 0, width, 0,
                        new int[]{SHADOW_START_COLOR, SHADOW_END_COLOR, SHADOW_END_COLOR},
                        new float[]{0f, endPosition, 1f},
                        Shader.TileMode.CLAMP);
            }
        });
        return drawable;
    }
}
