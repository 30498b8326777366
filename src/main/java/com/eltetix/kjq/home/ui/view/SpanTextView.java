/*
 * Cuts text that runs past three lines and appends a highlighted "查看更多" label on a fourth line.
 * Truncation needs a layout, so setText keeps an untruncated copy in originalText, and
 * postEnsureEllipsize redoes the cut from that copy once layout has run. Only
 * SpannableStringBuilder text is handled this way; any other text is shown as given.
 */
package com.eltetix.kjq.home.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltetix.kjq.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * 超过三行时截断文本并追加高亮的“查看更多”
 * 使用方式：super.setText();后外置调用postEnsureEllipsize()
 */
public class SpanTextView extends AppCompatTextView {

  /**
   * The full text before truncation; null when the last text set was not a SpannableStringBuilder.
   */
  private SpannableStringBuilder originalText;

  public SpanTextView(@NonNull Context context) {
    super(context);
  }

  public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private SpannableStringBuilder ensureEllipsize(SpannableStringBuilder original) {
    try {
      // Before the first layout there are no line breaks to measure, so the text is left whole;
      // this is why postEnsureEllipsize exists.
      if (getLayout() == null) return original;
      int tempContentEnd = -1;
      try {
        // This is the offset just past the third line. If the call throws, the value stays -1 and
        // the text is returned unchanged.
        tempContentEnd = getLayout().getLineEnd(2);
      } catch (Exception ignore) {
      }
      if (tempContentEnd < 1) return original;
      final int lastContentEnd = tempContentEnd;
      if (original.length() > lastContentEnd) {
        SpannableStringBuilder newStr = new SpannableStringBuilder(original);
        // If the third line ends at offset 90 and the text is 150 long, characters 89 to 149 are
        // removed, leaving offsets 0 to 88 before the label.
        newStr = newStr.delete(lastContentEnd - 1, newStr.length());
        newStr.append("\n... 查看更多");
        setMaxLines(4);
        // The color span covers only the label, not the newline or the dots.
        newStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_00CCBD)), newStr.length() - "查看更多".length(), newStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return newStr;
      }
    } catch (Throwable ignore) {
    }
    return original;
  }


  /**
   * 延迟20ms后按当前布局重新截断原文本
   */
  public void postEnsureEllipsize() {
    // The 20 ms delay gives the text a chance to be laid out before getLayout() is read.
    postDelayed(() -> {
      if (originalText instanceof SpannableStringBuilder) {
        // The result goes straight to the superclass, so originalText keeps the full text.
        super.setText(ensureEllipsize(originalText), BufferType.NORMAL);
      }
    }, 20);
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    if (text instanceof SpannableStringBuilder) {
      originalText = new SpannableStringBuilder(text);
      super.setText(ensureEllipsize((SpannableStringBuilder) text), type);
    } else {
      originalText = null;
      super.setText(text, type);
    }
  }
}
