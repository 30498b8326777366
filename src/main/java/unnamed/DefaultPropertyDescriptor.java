package unnamed;

import androidx.annotation.NonNull;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;

/**
 * A descriptor that tells whether its corresponding {@link PropertyDescriptor} is default.
 */
public interface DefaultPropertyDescriptor extends DeclarationDescriptor {

  /**
   * Returns {@code true} if the corresponding {@link PropertyDescriptor} is default, {@code false}
   * otherwise.
   */
  boolean isDefault();

  /** Returns the {@link PropertyDescriptor} that is being described. */
  @NonNull
  PropertyDescriptor getCorrespondingProperty();
}
