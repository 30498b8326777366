// Stand-in for XPopup's AttachListPopupView (a popup library not served by Maven Central): a list of texts
// shown next to the view it is attached to (at the last long-press point when there is one); a tap on an
// item reports its position and text and dismisses the list.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import unnamed.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final OnSelectListener listener;
    private final PointF touchPoint;

    public AttachListPopupView(Context context, String[] data, OnSelectListener listener, PointF touchPoint) {
        super(context);
        this.data = data;
        this.listener = listener;
        this.touchPoint = touchPoint;
        setBackgroundColor(0);
    }

    @Override
    protected View createContentView() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(data[i]);
            item.setTextColor(0xFF222222);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                if (listener != null) listener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(item);
        }
        return list;
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams(View content) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        if (touchPoint != null) {
            lp.leftMargin = (int) touchPoint.x;
            lp.topMargin = (int) touchPoint.y;
        } else if (popupInfo.atView != null) {
            int[] loc = new int[2];
            popupInfo.atView.getLocationOnScreen(loc);
            lp.leftMargin = loc[0];
            lp.topMargin = loc[1] + popupInfo.atView.getHeight();
        }
        return lp;
    }
}
