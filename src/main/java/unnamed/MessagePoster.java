/*
 * Abstract sink that posts a string message; subclasses supply the delivery.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

public abstract class MessagePoster {

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public MessagePoster() {
    }

    public abstract void postMessage(@NonNull String messageBody);
}
