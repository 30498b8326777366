package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * getContainingDeclaration may return null, while getOriginal is declared non-null.
 */
public interface CallableDescriptor extends NamedElement, DeclarationElement {
    <R, D> R accept(DeclarationVisitor<R, D> visitor, D data);

    @Nullable
    CallableDescriptor getContainingDeclaration();

    @NonNull
    CallableDescriptor getOriginal();
}
