/*
 * A transparent pull-down refresh header that draws nothing and reports refresh progress to its
 * host through two public callbacks. onStateChanged sends STATE_PULL_DOWN to pullDownCallback when
 * a pull starts, and STATE_IDLE when the refresh finishes or the pull is cancelled. onMoving
 * passes each drag percentage on to movingCallback. Either callback may be left null, in which
 * case that report is skipped, and the Boolean results are ignored.
 */
package com.eltetix.librarycommon.ui.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.eltetix.hotfix.patch.PatchProxy;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 走势刷新头部
 */
public class TrendRefreshHead extends SimpleComponent implements RefreshHeader {
    /**
     * 空闲状态
     */
    public static final int STATE_IDLE = 0;
    /**
     * 下拉状态
     */
    public static final int STATE_PULL_DOWN = 1;

    /**
     * Read at every state change rather than captured, so a callback set after construction still
     * takes effect.
     */
    public Function1<Integer, Boolean> pullDownCallback;
    /**
     * Receives onMoving's percent, the pull offset divided by the header height; for example,
     * offset 150 over height 100 gives 1.5.
     */
    public Function1<Float, Boolean> movingCallback;

    public TrendRefreshHead(Context context) {
        this(context, null);
    }

    public TrendRefreshHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendRefreshHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpinnerStyle = SpinnerStyle.Translate;
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // a loaded hotfix patch may take over this call
        if (PatchProxy.proxy(new Object[]{refreshLayout, oldState, newState}, this, false, 1,
                new Class[]{RefreshLayout.class, RefreshState.class, RefreshState.class}, void.class).isSupported) {
            return;
        }
        // Refreshing and the other states send nothing, so the host stays at STATE_PULL_DOWN until
        // finish or cancel.
        switch (newState) {
            case PullDownToRefresh:
                if (pullDownCallback != null) {
                    pullDownCallback.invoke(STATE_PULL_DOWN);
                }
                break;
            case RefreshFinish:
            case PullDownCanceled:
                if (pullDownCallback != null) {
                    pullDownCallback.invoke(STATE_IDLE);
                }
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // isDragging is boxed as a Byte, 1 for true and 0 for false, next to the boxed numeric
        // arguments.
        Object[] os = {Byte.valueOf((byte) (isDragging ? 1 : 0)), percent, offset, height, maxDragHeight};
        Class[] cs = {boolean.class, float.class, int.class, int.class, int.class};
        if (PatchProxy.proxy(os, this, false, 2, cs, void.class).isSupported) {
            return;
        }
        // The base class handles the move first, then the host gets the same percent.
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (movingCallback != null) {
            movingCallback.invoke(percent);
        }
    }
}
