package unnamed;

/**
 * getContainingDeclaration may return null, while getOriginal is declared non-null.
 */
public interface CallableDescriptor extends NamedElement, DeclarationElement {
    <R, D> R accept(DeclarationVisitor<R, D> visitor, D data);

    @Nullable2
    CallableDescriptor getContainingDeclaration();

    @NonNull2
    CallableDescriptor getOriginal();
}
