/*
 * Frame layout whose height can be pushed above or below what its parent offers by an offset given
 * through collapsing. Each call stores the offset and requests layout. onMeasure then adds the
 * offset to the height size and measures with that exact height.
 */
package com.eltetix.kjq.home.ui.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eltetix.hotfix.patch.PatchProxy;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class PostDetailVideoGroupView extends FrameLayout {

    /**
     * Added to the height the parent offers; 0 keeps that size and a negative value shrinks it.
     */
    private int collapseOffset = 0;
    public PostDetailVideoGroupView(@NonNull Context context) {
        super(context);
    }

    public PostDetailVideoGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PostDetailVideoGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces rather than accumulates the offset, then schedules a new measure pass so the change
     * takes effect.
     */
    public void collapsing(int collapseOffset){
        if (PatchProxy.proxy(new Object[]{collapseOffset},this,false,1,new Class[]{int.class},Void.TYPE).isSupported){
            return;
        }
        this.collapseOffset = collapseOffset;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec,heightMeasureSpec},this,false,2,new Class[]{int.class, int.class},Void.TYPE).isSupported){
            return;
        }
        // The parent's mode is dropped and EXACTLY forced; a size of 600 with offset 120 measures
        // at 720, and with offset -100 at 500.
        int h = MeasureSpec.getSize(heightMeasureSpec) + collapseOffset;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h,MeasureSpec.EXACTLY));
    }
}
