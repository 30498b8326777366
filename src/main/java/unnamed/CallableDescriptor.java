/*
 * Declares a named declaration descriptor that takes a visitor with a data argument and narrows
 * its container and original to this callable type.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;

public interface CallableDescriptor extends NamedElement, DeclarationDescriptor {
    <R, D> R accept(DeclarationDescriptorVisitor<R, D> visitor, D data);

    @Nullable
    CallableDescriptor getContainingDeclaration();

    @NonNull
    CallableDescriptor getOriginal();
}
