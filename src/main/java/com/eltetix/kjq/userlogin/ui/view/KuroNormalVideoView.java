/*
 * VideoView that skips the base class's measuring by video size: onMeasure hands the two incoming
 * measure-spec ints straight to setMeasuredDimension.
 */
package com.eltetix.kjq.userlogin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.eltetix.hotfix.patch.PatchProxy;

public class KuroNormalVideoView extends VideoView {
    /**
     * The three constructors only forward to VideoView, so the view can be built in code or
     * inflated from XML, with or without a default style.
     */
    public KuroNormalVideoView(Context context) {
        super(context);
    }

    public KuroNormalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KuroNormalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, false, 1, new Class[]{int.class, int.class}, Void.TYPE).isSupported) return;
        int videoWidth = widthMeasureSpec;
        int videoHeight = heightMeasureSpec;

        setMeasuredDimension(videoWidth, videoHeight);

    }
}
