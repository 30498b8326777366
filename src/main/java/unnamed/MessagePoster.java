package unnamed;

import androidx.annotation.RestrictTo;

public abstract class MessagePoster {

    /**
     * Restricted to the library scope.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public MessagePoster() {
    }

    public abstract void postMessage(@z0 String messageBody);
}
