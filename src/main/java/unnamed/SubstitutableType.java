package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Has a value and can be substituted through a {@link TypeSubstitutor}.
 */
public interface SubstitutableType extends HomeDisListSetContract {
  @NonNull
  TypeValue getValue();

  /**
   * May return null, so callers must handle a null result.
   */
  @Nullable
  SubstitutableType substitute(@NonNull TypeSubstitutor substitutor);
}
