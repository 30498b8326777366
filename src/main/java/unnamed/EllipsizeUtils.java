package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Shows a long text in at most maxLines lines followed by a clickable toggle text (the topic head's
 * remark: "… 展开" when folded, " 收起" when unfolded). The text is cut so that it and the toggle text
 * fit in maxLines lines. A text that fits as it is shows without the toggle text, unless the view
 * already shows a toggle (the user is switching between the two states). The toggle text is drawn in
 * toggleColor; the view needs a LinkMovementMethod for the click to arrive.
 */
public class EllipsizeUtils {

    public static void toggleEllipsize(TextView textView, int maxLines, String text, String toggleText,
                                       int toggleColor, View.OnClickListener onToggle) {
        if (textView == null || text == null) {
            return;
        }
        if (textView.getWidth() <= 0) {
            // Not laid out yet: measure once it is.
            textView.post(() -> apply(textView, maxLines, text, toggleText, toggleColor, onToggle));
            return;
        }
        apply(textView, maxLines, text, toggleText, toggleColor, onToggle);
    }

    private static void apply(TextView textView, int maxLines, String text, String toggleText,
                              int toggleColor, View.OnClickListener onToggle) {
        int width = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        if (width <= 0 || maxLines <= 0) {
            textView.setText(text);
            return;
        }
        StaticLayout full = layout(textView, text, width);
        if (full.getLineCount() <= maxLines && !isShowingToggle(textView)) {
            textView.setText(text);
            return;
        }
        String suffix = toggleText == null ? "" : toggleText;
        // Start from the end of the last line that fits, then give up characters for the toggle.
        int end = full.getLineCount() > maxLines ? full.getLineEnd(maxLines - 1) : text.length();
        while (end > 0 && layout(textView, text.substring(0, end) + suffix, width).getLineCount() > maxLines) {
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text.substring(0, end).trim());
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ToggleSpan(toggleColor, onToggle), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    private static boolean isShowingToggle(TextView textView) {
        CharSequence shown = textView.getText();
        return shown instanceof Spanned && ((Spanned) shown).getSpans(0, shown.length(), ToggleSpan.class).length > 0;
    }

    private static StaticLayout layout(TextView textView, CharSequence text, int width) {
        TextPaint paint = textView.getPaint();
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
    }

    private static class ToggleSpan extends ClickableSpan {
        private final int color;
        private final View.OnClickListener listener;

        ToggleSpan(int color, View.OnClickListener listener) {
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
