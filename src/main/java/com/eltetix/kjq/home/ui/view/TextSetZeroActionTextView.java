/*
 * Text view that hides itself when its text is empty, an integer of zero or below, or exactly "0",
 * and shows itself otherwise. The rule is installed in the three-argument constructor, which the
 * other constructors chain to, so every instance gets it through the parent's setText hook.
 */
package com.eltetix.kjq.home.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.eltetix.basiclib.utils.CrashUtil;

import java.util.Objects;

import androidx.annotation.Nullable;

public class TextSetZeroActionTextView extends TextSetActionTextView {
    public TextSetZeroActionTextView(Context context) {
        this(context, null);
    }

    public TextSetZeroActionTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSetZeroActionTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textChangeListener = stringObjectFunction1 -> {
            if (TextUtils.isEmpty(stringObjectFunction1)) {
                setVisibility(GONE);
            } else {
                Integer go = null;
                try {
                    // Any failure, whether a non-String CharSequence or non-numeric text, is
                    // logged and leaves go null. For example, "-3" hides the view, "5" shows it,
                    // and "abc" falls through and shows it.
                    go = Integer.valueOf((String) stringObjectFunction1);
                } catch (Exception e) {
                    CrashUtil.logError(e);
                }
                if (go != null && go <= 0) {
                    setVisibility(GONE);
                    return true;
                }
                if (Objects.equals(stringObjectFunction1, "0")) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
            // The result is always true, and the parent's setText does not read it.
            return true;
        };

    }
}
