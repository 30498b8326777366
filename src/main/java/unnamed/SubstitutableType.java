package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;

/**
 * Has a value and can be substituted through a {@link TypeSubstitutor}.
 */
public interface SubstitutableType extends ParameterDescriptor {
  @NonNull
  ReceiverValue getValue();

  /**
   * May return null, so callers must handle a null result.
   */
  @Nullable
  SubstitutableType substitute(@NonNull TypeSubstitutor substitutor);
}
