/*
 * Supplies fresh, empty ArrayList instances from one shared stateless constructor object, which
 * getInstance returns cast without a check to whatever ObjectConstructor type the caller names.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;
import java.util.List;

/** Construct an {@code ArrayList}. */
public final class ArrayListConstructor implements ObjectConstructor<List<?>> {
  private static final ArrayListConstructor INSTANCE = new ArrayListConstructor();

  public static <T extends ObjectConstructor<?>> T getInstance() {
    @SuppressWarnings("unchecked")
    T t = (T) INSTANCE;
    return t;
  }

  @Override
  public List<?> construct() {
    return new ArrayList<Object>();
  }
}
