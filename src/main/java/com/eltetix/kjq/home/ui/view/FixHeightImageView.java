/*
 * An image view that sizes itself from a fixed height. The width it reports is the height scaled
 * by the drawable's intrinsic width-to-height ratio. It uses the image drawable first, then the
 * background, and falls back to normal ImageView measuring when neither is set.
 */
package com.eltetix.kjq.home.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.eltetix.hotfix.patch.PatchProxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FixHeightImageView extends AppCompatImageView {
    public FixHeightImageView(@NonNull Context context) {
        super(context);
    }

    // Keeps the measured height and derives the width from the drawable's aspect ratio.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When PatchProxy.proxy reports isSupported, the measuring below is skipped entirely.
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, false, 1, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The image drawable wins. The background is consulted only when no image is set, so a
        // background's proportions can still drive the size.
        Drawable imageSrc = getDrawable() != null ? getDrawable() : getBackground();
        if (imageSrc == null) {
            // With no drawable there is no ratio to apply, so the standard ImageView measurement
            // decides both sides.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Example: a height size of 300 with a 200×100 drawable gives 300 / 100 * 200 = 600 for
        // the width. Adding 0.0f forces float division so the ratio is not truncated first, and
        // the int cast then drops any fraction.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) ((MeasureSpec.getSize(heightMeasureSpec) + 0.0f) / imageSrc.getIntrinsicHeight() * imageSrc.getIntrinsicWidth()), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public FixHeightImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixHeightImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
