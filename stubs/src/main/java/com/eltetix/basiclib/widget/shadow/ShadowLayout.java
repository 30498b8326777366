// Stand-in for the vendored ShadowLayout (a layout library that draws a soft shadow around its
// content). It casts the shadow through the view's elevation and outline instead of painting it.
package com.eltetix.basiclib.widget.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(ViewOutlineProvider.PADDED_BOUNDS);
        setElevation(4 * getResources().getDisplayMetrics().density);
    }
}
