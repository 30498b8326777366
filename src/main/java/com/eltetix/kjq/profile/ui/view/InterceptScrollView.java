/*
 * A ScrollView that never intercepts the first ACTION_DOWN of a gesture, so that event always
 * reaches the child. Later events of the same gesture follow ScrollView's normal interception.
 */
package com.eltetix.kjq.profile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

public class InterceptScrollView extends ScrollView {

    public InterceptScrollView(Context context) {
        super(context);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, false, 1, new Class[]{MotionEvent.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // super still sees the down event so ScrollView can track the gesture from its start, but
        // its answer is discarded.
        if (ev.getAction()== MotionEvent.ACTION_DOWN){
            super.onInterceptTouchEvent(ev);
            return false;
        }
         return super.onInterceptTouchEvent(ev);
    }

}
