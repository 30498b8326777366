/*
 * Frame layout with a checkbox-like save toggle and cancel and confirm buttons; confirm passes the
 * toggle's current state to confirmCallback, and cancel runs cancelCallback. The callbacks are
 * public fields set by the owner, and clicks with no callback set do nothing.
 */
package com.eltetix.kjq.trend.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltetix.kjq.R;

import kotlin.jvm.functions.Function1;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import unnamed.RxLifeRegister;

public class ZjEditPopView extends FrameLayout {
    private final RxLifeRegister clickRegistry = new RxLifeRegister();
    public Runnable cancelCallback = null;
    /**
     * Receives the checked state; its Boolean return value is ignored here.
     */
    public Function1<Boolean, Boolean> confirmCallback = null;
    /**
     * Starts true and flips on each tap of save_lin, with the icon switched to match.
     */
    public boolean checked = true;

    public ZjEditPopView(@NonNull Context context) {
        super(context);
    }

    public ZjEditPopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZjEditPopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ImageView img = findViewById(R.id.save_btn);
        clickRegistry.registerViewClick(findViewById(R.id.save_lin), o -> {
            checked = !checked;
            img.setImageResource(checked ? R.drawable.icon_check_circle : R.drawable.icon_uncheck_circle);
        });
        clickRegistry.registerViewClick(findViewById(R.id.cancel), o -> {
            if (cancelCallback != null) {
                cancelCallback.run();
            }
        });
        clickRegistry.registerViewClick(findViewById(R.id.confirm), o -> {
            if (confirmCallback != null) {
                confirmCallback.invoke(checked);
            }
        });
    }
}
