/*
 * Extends a Kotlin reflection declaration descriptor with a non-null accessor for the
 * declaration's visibility.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

public interface DeclarationWithVisibility extends DeclarationDescriptor {
    @NonNull
    DescriptorVisibility getVisibility();
}
