// Stand-in for the SVGA player's SVGAImageView (the SVGA animation player library, vendored under this
// package; an animation renderer). It holds the animation and its playing state; it draws no frames.
package com.eltetix.svga;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private SVGAVideoEntity videoItem;
    private int loops;
    private int frame;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        frame = 0;
    }

    public void stepToFrame(int frame, boolean andPlay) {
        this.frame = frame;
        if (andPlay) startAnimation();
    }

    public void startAnimation() {
        animating = videoItem != null;
    }

    public void stopAnimation() {
        animating = false;
    }

    /** Stops playing and keeps the current frame. */
    public void pauseAnimation() {
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }
}
