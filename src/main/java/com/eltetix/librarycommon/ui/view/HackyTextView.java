/*
 * A TextView that keeps a valid selection for LinkMovementMethod before each touch is handled.
 * When start or end is below zero, the selection becomes a caret at the end of the text. On
 * ACTION_DOWN, a non-empty selection left by an earlier touch is cleared by setting the text
 * again. The highlight colour is transparent, so tapped links are not tinted.
 */
package com.eltetix.librarycommon.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 取点击位置为空时的异常，避免崩溃
 */
public class HackyTextView extends AppCompatTextView {

    public HackyTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public HackyTextView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HackyTextView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // a loaded hotfix patch may take over this call
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, false, 2,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getMovementMethod() instanceof LinkMovementMethod) {
            int start = getSelectionStart();
            int end = getSelectionEnd();
            if (start < 0 || end < 0) {
                // Example: text of length 12 with no selection gets the selection 12..12.
                Selection.setSelection((Spannable) getText(), getText().length());
            } else if (start != end && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // setting the text again clears the old selection
                setText(getText());
            }
        }
        // Every touch still reaches the normal TextView handling after the selection is adjusted.
        return super.dispatchTouchEvent(event);
    }
}
