/*
 * The width-driven counterpart of the fixed-height image view. The reported height is the width
 * scaled by the drawable's intrinsic height-to-width ratio. It falls back from the image drawable
 * to the background, and then to default measuring when neither exists.
 */
package com.eltetix.kjq.home.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.eltetix.hotfix.patch.PatchProxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FixWidthImageView extends AppCompatImageView {
    public FixWidthImageView(@NonNull Context context) {
        super(context);
    }

    // Keeps the measured width and derives the height from the drawable's aspect ratio.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When PatchProxy.proxy reports isSupported, the measuring below is skipped entirely.
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, false, 1, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The image drawable is preferred, and the background is used only when no image is set.
        Drawable imageSrc = getDrawable() != null ? getDrawable() : getBackground();
        if (imageSrc == null) {
            // Without any drawable there is no aspect ratio, so ImageView's own measurement
            // applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Example: a width size of 300 with a 200×100 drawable gives 300 / 200 * 100 = 150 for
            // the height. The 0.0f keeps the division in float, and the cast truncates the result.
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) ((MeasureSpec.getSize(widthMeasureSpec) + 0.0f) / imageSrc.getIntrinsicWidth() * imageSrc.getIntrinsicHeight()), MeasureSpec.EXACTLY));
        }
    }

    public FixWidthImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixWidthImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
