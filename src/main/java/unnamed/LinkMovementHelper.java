package unnamed;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The movement method of comment and notice texts: taps on a ClickableSpan (an @user, a topic, a
 * link) run the span, as LinkMovementMethod does; a touch that ends outside every span is passed
 * on, so the row under the text still gets its own click.
 */
public class LinkMovementHelper extends LinkMovementMethod {
    private static LinkMovementHelper sInstance;

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementHelper();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            if (widget.getLayout() == null) return false;
            int line = widget.getLayout().getLineForVertical(y);
            int off = widget.getLayout().getOffsetForHorizontal(line, x);
            return buffer.getSpans(off, off, android.text.style.ClickableSpan.class).length > 0 && handled;
        }
        return handled;
    }
}
