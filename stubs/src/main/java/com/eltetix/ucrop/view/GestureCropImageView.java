// Stand-in for the vendored uCrop library's gesture view (com.eltetix.ucrop.view; uCrop is not served by
// Maven Central): pinch and double tap scale the picture (within its scale bounds), a drag moves it; on
// release it settles back over the crop rectangle. Turning by gesture is not offered (the app turns it off).
package com.eltetix.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;

public class GestureCropImageView extends CropImageView {

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean scaleEnabled = true;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (scaleEnabled) zoomTo(getCurrentScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The scale doubles at once, with no zoom animation, unlike uCrop, which animates
                // a double-tap zoom toward its next step.
                if (scaleEnabled) zoomTo(getCurrentScale() * 2, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
    }

    private void zoomTo(float scale, float px, float py) {
        float bounded = Math.max(minScale(), Math.min(maxScale(), scale));
        postScale(bounded / getCurrentScale(), px, py);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getViewBitmap() == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) cancelAllAnimations();
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds();
        }
        return true;
    }
}
