package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

/**
 * Has a value and can be substituted through a {@link TypeSubstitutor}.
 */
public interface SubstitutableType extends HomeDisListSetContract {
  @NonNull2
  TypeValue getValue();

  /**
   * May return null, so callers must handle a null result.
   */
  @Nullable2
  SubstitutableType substitute(@NonNull2 TypeSubstitutor substitutor);
}
