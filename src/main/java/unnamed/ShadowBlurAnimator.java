/*
 * Sets a blurred background on its target view: initAnimator blurs blurredBitmap through
 * BlurUtils2.renderScriptBlur, wraps the result in a BitmapDrawable and, if useColorFilter is
 * true, filters it with shadowColor. Show and dismiss do nothing.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class ShadowBlurAnimator extends AnimatorBase {
    public Bitmap blurredBitmap;
    private FloatEvaluator floatEvaluator = new FloatEvaluator();
    public boolean useColorFilter = false;
    public int shadowColor;

    public ShadowBlurAnimator(View view, int shadowColor){
        super(view, 0);
        this.shadowColor = shadowColor;
    }

    public ShadowBlurAnimator() {
    }

    @Override
    public void animateShow() {

    }

    @Override
    public void animateDismiss() {

    }

    @Override
    public void initAnimator() {
        Bitmap shadow = BlurUtils2.renderScriptBlur(target.getContext(), blurredBitmap, 25.0F, true);
        BitmapDrawable d = new BitmapDrawable(target.getResources(), shadow);
        if (useColorFilter){
            // SRC_OVER draws shadowColor over each bitmap pixel, so an opaque color hides the blur
            // and a translucent one tints it.
            d.setColorFilter(shadowColor, PorterDuff.Mode.SRC_OVER);
        }
        target.setBackground(d);
    }
}
