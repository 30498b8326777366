// Stand-in for the vendored RoundedImageView library under the name the app's code uses: the real library
// (com.makeramen:roundedimageview, served by Maven Central) does the work.
package com.eltetix.librarycommon.ui.view.roundview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
