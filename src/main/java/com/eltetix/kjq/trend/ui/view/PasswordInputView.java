/*
 * Custom view that draws a row of maxLength underlined slots and the characters of the text
 * supplied through onTextChanged, one per slot, highlighting the slot the next character will go
 * into. It takes no input of its own: callers push the current text, and onTextChanged triggers
 * the redraw.
 */
package com.eltetix.kjq.trend.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.eltetix.basiclib.utils.DimenUtil;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class PasswordInputView extends View {

    private int maxLength = 4;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int spacing = DimenUtil.getDimenValue(12);
    private int boxWidth = DimenUtil.getDimenValue(35);
    private Rect aaRec = new Rect();
    /**
     * Cached length of text, set together with it in onTextChanged.
     */
    private int textLength;
    private int wordWidth;

    public PasswordInputView(@NonNull Context context) {
        this(context, null);
    }

    public PasswordInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setStyle(Paint.Style.FILL);
        boxPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xff222222);
        textPaint.setTextSize(DimenUtil.getDimenValue(32));
    }

    @Override
    public void onDraw(Canvas canvas) {
        int i1 = 0;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Underline for each slot; the next slot to fill is highlighted
        for (int i = 0; i < maxLength; i++) {
            // Only the slot at index text.length() gets the highlight color, so with 2 characters
            // slot 2 is highlighted, and with all 4 filled none is.
            if (i == text.length()) {
                boxPaint.setColor(0xff00CCBD);
                canvas.drawRect(i1, height - DimenUtil.getDimenValue(2), i1 + boxWidth, height - DimenUtil.getDimenValue(1), boxPaint);

            } else {
                boxPaint.setColor(0xff222222);
                canvas.drawRect(i1, height - DimenUtil.getDimenValue(2), i1 + boxWidth, height - DimenUtil.getDimenValue(1), boxPaint);
            }
            // Slot i starts at i × (boxWidth + spacing); its underline spans from getDimenValue(2)
            // to getDimenValue(1) above the bottom edge.
            i1 += DimenUtil.getDimenValue(35) + spacing;
        }

        // Characters are centered on each slot's midpoint, starting at boxWidth / 2 and stepping
        // by the same pitch as the underlines.
        i1 = boxWidth / 2;
        for (int i = 0; i < textLength; i++) {
            String s = text.substring(i, i + 1);
            wordWidth = (int) Math.ceil(textPaint.measureText(s));
            textPaint.getTextBounds(s, 0, s.length(), aaRec);
            // x is shifted left by half the glyph width; y puts the baseline half the glyph's
            // bounds height below the view's vertical middle, roughly centering the glyph.
            canvas.drawText(s, i1 - wordWidth / 2, height / 2 + aaRec.height() / 2, textPaint);
            i1 += boxWidth + spacing;
        }
    }

    public void onTextChanged(String text) {
        // Null is treated as empty, which clears every drawn character.
        if (text == null) text = "";
        textLength = text.length();
        this.text = text;
        invalidate();
    }
}
