package unnamed;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

// Hands a built span text to the listener together with its target view.
public final class TextSpanConsumer implements UnaryFunction {
   /**
    * Receives the text built for this view.
    */
   public final StringListener listener;
   public final TextView textView;

   public TextSpanConsumer(StringListener listener, TextView textView) {
      this.listener = listener;
      this.textView = textView;
   }

   @Override
   public final Object invoke(Object spannable) {
      this.listener.applyText(this.textView, (SpannableStringBuilder)spannable);
      return null;
   }
}
