/*
 * Adapts a Kotlin single-argument function to a LinkTextHelper.Callback: each invoke casts its
 * argument to SpannableStringBuilder, passes it with the captured TextView to setSpannableText,
 * and returns null.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.widget.TextView;
import kotlin.jvm.functions.Function1;

public final class TitleLinkListener implements Function1 {

    public final LinkTextHelper.Callback $callback;

    public final TextView $textView;

    public TitleLinkListener(LinkTextHelper.Callback callback, TextView textView) {
        $callback = callback;
        $textView = textView;
    }

    @Override
    public final Object invoke(Object obj) {
        $callback.setSpannableText($textView, (SpannableStringBuilder) obj);

        return null;
    }
}
