/*
 * A TextView that ignores the width offered by its parent and measures to the width of its own
 * text. onMeasure swaps the width spec for UNSPECIFIED and keeps the height spec.
 */
package com.eltetix.librarycommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.eltetix.hotfix.patch.PatchProxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MaxWidthTextView extends androidx.appcompat.widget.AppCompatTextView {
    public MaxWidthTextView(@NonNull Context context) {
        super(context);
    }

    public MaxWidthTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a loaded hotfix patch may take over this call
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, false, 1,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Under UNSPECIFIED, TextView still caps the width at its maxWidth, so that attribute is
        // the only width limit during measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
