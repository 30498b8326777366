/*
 * Text view that passes every text given to setText to an optional listener before showing it, so
 * subclasses can react to content, such as by changing visibility.
 */
package com.eltetix.kjq.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function1;
import androidx.annotation.Nullable;

public class TextSetActionTextView extends AppCompatTextView {
    public Function1<CharSequence, Boolean> textChangeListener = null;

    public TextSetActionTextView(Context context) {
        super(context);
    }

    public TextSetActionTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSetActionTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The listener runs before super.setText, so inside it getText still returns the previous
        // text.
        if (textChangeListener != null) {
            textChangeListener.invoke(text);
        }
        super.setText(text, type);
    }
}
