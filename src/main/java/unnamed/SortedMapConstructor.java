/*
 * One shared Gson ObjectConstructor that produces an empty TreeMap whenever a SortedMap is needed.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.SortedMap;
import java.util.TreeMap;

public final class SortedMapConstructor implements ObjectConstructor<SortedMap<?, ?>> {
  private static final SortedMapConstructor INSTANCE = new SortedMapConstructor();

  @SuppressWarnings("unchecked")
  public static <T extends ObjectConstructor<?>> T getInstance() {//强制类型转换
    // Unchecked cast; a caller asking for an incompatible type fails at its own assignment.
    return (T) INSTANCE;
  }

  @Override public SortedMap<?, ?> construct() {//构建map
    // No comparator is given, so keys must be mutually Comparable.
    return new TreeMap<>();//二叉树 有序
  }
}
