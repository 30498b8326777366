/*
 * ImageView whose height follows its width. When the ratio read from the ScareImageView styleable
 * is positive, onMeasure derives the height from the width spec's size; otherwise it measures as a
 * plain ImageView.
 */
package com.eltetix.kjq.userlogin.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScareImageView extends AppCompatImageView {
    /**
     * Height-per-width ratio. It is 1.0 when the attribute is absent or reading fails; zero or
     * negative turns the custom measuring off.
     */
    private float scale = 1.0f;

    public ScareImageView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, false, 1, new Class[]{int.class, int.class}, Void.TYPE).isSupported)
            return;
        if (scale <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {

            int contentSize = MeasureSpec.getSize(widthMeasureSpec);

            // Example: a width of 300 with scale 0.5 gives height 150. The cast truncates, so 99
            // with scale 0.5 gives 49.
            int height = (int) (contentSize * scale);

            int heightSpace = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, heightSpace);

        }

    }

    public ScareImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScareImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = null;
        try {
             // Both default-style arguments are 0, so the caller's defStyleAttr plays no part in
             // the ratio.
             array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScareImageView, 0, 0);
            // first styleable attribute: height-to-width ratio
            scale = array.getFloat(0, 1.0f);
        } catch (Exception e) {
            // Failures are reported through CrashUtil rather than thrown, and the finally block
            // still recycles the array.
            CrashUtil.normalCrash(e);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }
}
