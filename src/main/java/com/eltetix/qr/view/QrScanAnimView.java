/*
 * Draws a light bitmap that sweeps down the view, driven by a ValueAnimator that runs from 0 to 1
 * over two seconds and repeats forever. Each animation frame stores the value in progress and
 * invalidates, and onDraw places the bitmap at that fraction of the height. stop sets progress to
 * -1 so nothing is drawn until start resets it, and detaching from the window cancels the
 * animator.
 */
package com.eltetix.qr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.eltetix.qr.R;

import androidx.annotation.Nullable;

public class QrScanAnimView extends View {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f,1f);
    private final Bitmap lightBitmap;
    private final Paint paint;
    private float progress = 0f;
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    public QrScanAnimView(Context context){this(context,null);}
    public QrScanAnimView(Context context, @Nullable AttributeSet attrs){this(context,attrs,0);}

    public QrScanAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final var temppt = new Paint();
        temppt.setAntiAlias(true);
        paint = temppt;
        lightBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.qr_scan_light);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(progress < 0f) return;
        // The strip height scales with the width by 74/375; a 750-pixel-wide view gives a
        // 148-pixel strip, and the whole bitmap is stretched into it.
        final var height = (int)(getMeasuredWidth() / 375f * 74f);
        srcRect.set(0,0,lightBitmap.getWidth(),lightBitmap.getHeight());
        // At progress 0.5 in a 1000-pixel-tall view the strip's top sits at y 500, so near the end
        // of a cycle the strip runs past the bottom edge.
        final var y = (int)(progress * getMeasuredHeight());
        dstRect.set(0,y,getMeasuredWidth(),y + height);
        canvas.drawBitmap(lightBitmap,srcRect,dstRect,paint);
    }

    public void start(){
        progress = 0f;
        if(!animator.isStarted()) animator.start();
    }

    public void stop(){
        if(animator.isStarted()) animator.cancel();
        progress = -1f;
        invalidate();
    }
}
