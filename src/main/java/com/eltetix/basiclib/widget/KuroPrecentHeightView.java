/*
 * Frame that gives its children a height equal to a fraction of the height it is offered.
 * precentHeight comes from the precent_height attribute or setPrecentHeight and is forced into the
 * range (0, 1] when measuring. normalAdd builds one at 0.72 with a drawable background around a
 * single child.
 */
package com.eltetix.basiclib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltetix.basiclib.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class KuroPrecentHeightView extends FrameLayout {
    private float precentHeight = 1;

    public KuroPrecentHeightView(@NonNull Context context) {
        this(context, null);
    }

    public KuroPrecentHeightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KuroPrecentHeightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.KuroPrecentHeightView);
        this.precentHeight = typedArray.getFloat(R.styleable.KuroPrecentHeightView_precent_height, 1f);
        typedArray.recycle();
    }

    /**
     * The child fills the frame in both directions, so it gets the full width and 72% of the
     * offered height.
     */
    public static KuroPrecentHeightView normalAdd(Context context, View childView) {
        KuroPrecentHeightView heightView = new KuroPrecentHeightView(context);
        heightView.setPrecentHeight(0.72f);
        heightView.setBackgroundResource(R.drawable.shape_bround_ffffff_tr16);
        heightView.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        return heightView;
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A value of 0 or less and a value above 1 both reset to 1, and the field itself is
        // overwritten, so 1.5 becomes 1 and stays 1.
        if (precentHeight <= 0) {
            precentHeight = 1;
        } else if (precentHeight > 1) {
            precentHeight = 1;
        }

        // With 2000 px offered and a fraction of 0.72, the exact height is (int) 1440.0 = 1440;
        // any fraction of a pixel is truncated.
        int height = (int) (MeasureSpec.getSize(heightMeasureSpec) * precentHeight);

        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        // Every child is measured against the reduced exact height, so MATCH_PARENT children fill
        // the fraction rather than all the offered space.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightSpec);
        }
        setMeasuredDimension(widthMeasureSpec, heightSpec);
    }

    public void setPrecentHeight(float precentHeight) {
        this.precentHeight = precentHeight;
        requestLayout();
    }
}
