/*
 * Image view acting as a two-state toggle that swaps between two more icons on each click and
 * reports the new state to toggleListener.
 */
package com.eltetix.kjq.trend.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.eltetix.kjq.R;

import kotlin.jvm.functions.Function1;
import androidx.annotation.Nullable;
import unnamed.RxLifeRegister;
import kotlin.Unit;

public class MoreIconView extends AppCompatImageView {
    /**
     * Starts true, matching icon_more_1 set in onFinishInflate.
     */
    private boolean selected = true;
    private RxLifeRegister clickRegistry = new RxLifeRegister();
    public Function1<Boolean, Unit> toggleListener;

    public MoreIconView(Context context) {
        super(context);
    }

    public MoreIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundResource(R.drawable.icon_more_1);
        clickRegistry.registerViewClick(MoreIconView.this, o -> {
            // With no listener set, the click is ignored and the state does not flip.
            if (toggleListener == null) return;

            selected = !selected;
            setBackgroundResource(selected ? R.drawable.icon_more_1 : R.drawable.icon_more_2);
            toggleListener.invoke(selected);
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroys the registry holding the click registration made in onFinishInflate.
        clickRegistry.destroy();
    }
}
