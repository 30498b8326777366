/*
 * Lets a StringListener serve as a Kotlin Function1 by casting each argument to String, forwarding
 * it and returning null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class StringListenerAdapter implements Function1 {
   public final StringListener callback;

   public StringListenerAdapter(StringListener callback) {
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      this.callback.onValue((String)value);
      return null;
   }
}
