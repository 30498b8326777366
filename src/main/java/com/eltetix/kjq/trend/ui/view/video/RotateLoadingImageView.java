/*
 * Shows its image normally, or while loading draws a fixed icon spun about the centre of the
 * padded content area. loading(int) records a click type and turns the spinner on, and
 * dismissLoading() turns it off. Both call invalidate so onDraw sees the change. While loading,
 * onDraw requests its own next frame, so the spin runs without a timer and advances 10 degrees per
 * frame.
 */
package com.eltetix.kjq.trend.ui.view.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;

import androidx.annotation.Nullable;

/**
 * Description: 带有旋转的加载的图片
 */

public class RotateLoadingImageView extends AppCompatImageView {

    /**
     * Decoded once per instance when it is built; the icon's full size is the source rectangle for
     * every spinner frame.
     */
    private final Bitmap loadingIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_upload_loading);
    private final Rect iconBounds = new Rect(0, 0, loadingIcon.getWidth(), loadingIcon.getHeight());
    private final RectF drawRect = new RectF();
    private final Paint paint;
    public boolean isLoading = false;
    private float rotation = 0;

    //点击类型   -1 默认
    public int clickType = -1;

    public RotateLoadingImageView(Context context) {
        this(context, null);
    }

    public RotateLoadingImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLoadingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void dismissLoading() {
        if(PatchProxy.proxy(new Object[0],this,false,2,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        isLoading = false;
        invalidate();
    }

    public void loading(int clickType) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(clickType)},this,false,1,new Class[]{Integer.TYPE},Void.TYPE).isSupported) {
            return;
        }
        isLoading = true;
        this.clickType = clickType;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas},this,false,3,new Class[]{Canvas.class},Void.TYPE).isSupported) {
            return;
        }
        // The spinner replaces the image instead of overlaying it, because super.onDraw runs only
        // when not loading.
        if (isLoading) {
            int x = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2;
            int y = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
            // The destination is centred on the origin and covers the content box. For example, at
            // 100x60 with 10px padding on each side, x=40 and y=20, so the rect is (-40,-20,40,20)
            // and the icon is stretched to that box whatever its aspect ratio.
            drawRect.set(-x, -y, x, y);
            canvas.save();
            // Moving the origin to the content centre makes rotate() spin the icon about that
            // centre; save/restore keep the transform from leaking into later drawing.
            canvas.translate(getPaddingLeft() + x, getPaddingTop() + y);
            canvas.rotate(rotation);
            canvas.drawBitmap(loadingIcon, iconBounds, drawRect, paint);
            canvas.restore();
            // Wraps the angle so it stays within 0..350; for example, 350+10 gives 0.
            rotation = (rotation + 10) % 360;
            // Each frame schedules the next one; the loop stops once isLoading is false and the
            // else branch no longer invalidates.
            invalidate();
        } else {
            super.onDraw(canvas);
        }
    }
}
