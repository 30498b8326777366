package unnamed;

import androidx.annotation.NonNull;

/**
 * A descriptor that tells whether its corresponding {@link Property2} is default.
 */
public interface DefaultPropertyDescriptor extends Descriptor {

  /**
   * Returns {@code true} if the corresponding {@link Property2} is default, {@code false}
   * otherwise.
   */
  boolean isDefault();

  /** Returns the {@link Property2} that is being described. */
  @NonNull
  Property2 getCorrespondingProperty();
}
