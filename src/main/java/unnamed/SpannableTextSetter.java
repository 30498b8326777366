/*
 * Wraps one TextView as a Kotlin single-argument function that hands each value to
 * SpannableRenderer.setSpannableText for that view.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.widget.TextView;
import kotlin.jvm.functions.Function1;

public final class SpannableTextSetter implements Function1 {
   public final SpannableRenderer owner;
   public final TextView textView;

   public SpannableTextSetter(SpannableRenderer owner, TextView textView) {
      this.owner = owner;
      this.textView = textView;
   }

   @Override
   public final Object invoke(Object value) {
      // Values that are not a SpannableStringBuilder fail this cast.
      owner.setSpannableText(this.textView, (SpannableStringBuilder) value);
      return null;
   }
}
