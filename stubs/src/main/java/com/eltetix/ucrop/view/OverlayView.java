// Stand-in for the vendored uCrop library's overlay (com.eltetix.ucrop.view; uCrop is not served by Maven
// Central): dims everything outside the crop rectangle (or circle), draws its frame and grid, and with free
// crop on lets a corner be dragged; each new rectangle goes to its CropRectListener.
package com.eltetix.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.CropRectListener;

public class OverlayView extends View {

    private final RectF cropViewRect = new RectF();
    private final Path dimPath = new Path();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float targetAspectRatio;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private boolean freestyleCropEnabled;
    private int gridRowCount = 2;
    private int gridColumnCount = 2;
    private int draggedCorner = -1;
    private CropRectListener callback;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(1);
        dimPath.setFillType(Path.FillType.EVEN_ODD);
    }

    public void setOverlayViewChangeListener(@Nullable CropRectListener callback) {
        this.callback = callback;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (getWidth() > 0) setupCropBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (targetAspectRatio > 0) setupCropBounds();
    }

    private void setupCropBounds() {
        CropImageView.fitRect(cropViewRect, getWidth(), getHeight(), targetAspectRatio);
        if (callback != null) callback.onCropRectUpdated(cropViewRect);
        invalidate();
    }

    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        this.freestyleCropEnabled = freestyleCropEnabled;
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    public void setDimmedColor(int color) {
        dimPaint.setColor(color);
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        gridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        gridColumnCount = count;
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) return;
        dimPath.reset();
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) {
            dimPath.addOval(cropViewRect, Path.Direction.CW);
        } else {
            dimPath.addRect(cropViewRect, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
        if (showCropGrid) {
            for (int i = 1; i <= gridRowCount; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (gridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumnCount; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (gridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        // No corner handles are drawn in free crop, unlike uCrop's overlay, which marks the
        // draggable corners.
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
    }

    /** Free crop: a drag that starts near a corner moves that corner. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag that starts inside the rectangle but away from its corners is refused here,
        // unlike uCrop, which moves the whole rectangle with it.
        if (!freestyleCropEnabled || cropViewRect.isEmpty()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float touch = 30 * getResources().getDisplayMetrics().density;
                float[] cx = {cropViewRect.left, cropViewRect.right, cropViewRect.right, cropViewRect.left};
                float[] cy = {cropViewRect.top, cropViewRect.top, cropViewRect.bottom, cropViewRect.bottom};
                draggedCorner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - cx[i], y - cy[i]) <= touch) draggedCorner = i;
                }
                return draggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner < 0) return false;
                float min = 50 * getResources().getDisplayMetrics().density;
                x = Math.max(0, Math.min(getWidth(), x));
                y = Math.max(0, Math.min(getHeight(), y));
                if (draggedCorner == 0 || draggedCorner == 3) cropViewRect.left = Math.min(x, cropViewRect.right - min);
                else cropViewRect.right = Math.max(x, cropViewRect.left + min);
                if (draggedCorner < 2) cropViewRect.top = Math.min(y, cropViewRect.bottom - min);
                else cropViewRect.bottom = Math.max(y, cropViewRect.top + min);
                // The listener hears of every move, unlike uCrop's overlay, which reports the
                // rectangle once when the finger lifts.
                if (callback != null) callback.onCropRectUpdated(cropViewRect);
                invalidate();
                return true;
            default:
                draggedCorner = -1;
                return true;
        }
    }
}
