package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterDescriptor extends ClassifierDescriptor, AnnotatedDescriptor {
    @NotNull
    StorageManager getStorageManager();

    @NotNull
    Variance getVariance();

    boolean isReified();

    int getIndex();

    @NotNull
    List<KotlinType> getUpperBounds();

    boolean isCapturedFromOuterDeclaration();

    /**
     * Narrows the inherited return type to TypeArgument.
     */
    @Override
    @NotNull
    TypeArgument getTypeConstructor();

    /**
     * Narrowed so callers get a TypeParameterDescriptor without a cast.
     */
    @NotNull
    TypeParameterDescriptor getOriginal();
}
