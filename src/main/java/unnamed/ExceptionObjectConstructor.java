/*
 * Gson object constructor that never produces an instance: each construct call throws a
 * JsonIOException carrying the message given here.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class ExceptionObjectConstructor<T> implements ObjectConstructor<T> {
  private final String message;

  public ExceptionObjectConstructor(String message) {
    this.message = message;
  }

  @Override public T construct() {
    throw new JsonIOException(message);
  }
}
