/*
 * Provides one shared, stateless colour evaluator for Android animations that blends two ARGB ints
 * channel by channel.
 */
package unnamed;

import android.animation.TypeEvaluator;
import androidx.annotation.NonNull;

public class GammaColorEvaluator implements TypeEvaluator<Integer> {

    private static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    @NonNull
    public static GammaColorEvaluator getInstance() {
        return INSTANCE;
    }

    // 在线性色彩空间中插值（gamma 2.2），透明度线性插值
    @Override
    @NonNull
    public Integer evaluate(float fraction, Integer startColor, Integer endColor) {
        // Each channel is shifted and masked to 0–255 and scaled to 0–1. The colour channels are
        // then raised to 2.2, and alpha is left as it is.
        float startAlpha = ((startColor >> 24) & 0xFF) / 255f;
        float startRed = (float) Math.pow(((startColor >> 16) & 0xFF) / 255f, 2.2);
        float startGreen = (float) Math.pow(((startColor >> 8) & 0xFF) / 255f, 2.2);
        float startBlue = (float) Math.pow((startColor & 0xFF) / 255f, 2.2);
        float endRed = (float) Math.pow(((endColor >> 16) & 0xFF) / 255f, 2.2);
        float endGreen = (float) Math.pow(((endColor >> 8) & 0xFF) / 255f, 2.2);
        float endBlue = (float) Math.pow((endColor & 0xFF) / 255f, 2.2);
        float alphaResult =
                (startAlpha + (fraction * (((endColor >> 24) & 0xFF) / 255f - startAlpha))) * 255f;
        float redResult =
                (float)
                        Math.pow(startRed + (fraction * (endRed - startRed)), 1.0 / 2.2)
                                * 255f;
        float greenResult =
                (float)
                        Math.pow(
                                startGreen + (fraction * (endGreen - startGreen)),
                                1.0 / 2.2)
                                * 255f;
        float blueResult =
                (float)
                        Math.pow(startBlue + (fraction * (endBlue - startBlue)), 1.0 / 2.2)
                                * 255f;
        // Each channel is rounded and packed back into ARGB. Halfway from 0xFF000000 to
        // 0xFFFFFFFF, each colour channel is 0.5^(1/2.2)≈0.73, times 255 ≈ 186, giving 0xFFBABABA
        // rather than the 0x80 grey of a plain sRGB blend.
        return Math.round(alphaResult) << 24
                | Math.round(redResult) << 16
                | Math.round(greenResult) << 8
                | Math.round(blueResult);
    }
}
