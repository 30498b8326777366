package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A clickable stretch of text: the click goes to onClick, and drawState styles the text (colour,
 * underline) in place of ClickableSpan's default link look.
 */
public class LinkSpan extends ClickableSpan {
    private final View.OnClickListener onClick;
    private final Function1<TextPaint, Unit> drawState;

    public LinkSpan(View.OnClickListener onClick, Function1<TextPaint, Unit> drawState) {
        this.onClick = onClick;
        this.drawState = drawState;
    }

    @Override
    public void onClick(View widget) {
        if (onClick != null) {
            onClick.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (drawState != null) {
            drawState.invoke(ds);
        } else {
            super.updateDrawState(ds);
        }
    }
}
