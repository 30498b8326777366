/*
 * Describes a type parameter in Kotlin's reflection descriptor model: its variance, whether it is
 * reified, its index among the parameters, its upper bounds, whether it is captured from an outer
 * declaration, and its storage manager.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public interface TypeParameterDescriptor extends ClassifierDescriptor, Annotated {
    @NotNull
    StorageManager getStorageManager();

    @NotNull
    Variance getVariance();

    boolean isReified();

    /**
     * Zero-based position of this parameter in its owner's type parameter list.
     */
    int getIndex();

    @NotNull
    List<KotlinType> getUpperBounds();

    boolean isCapturedFromOuterDeclaration();

    /**
     * Narrows the inherited return type to TypeConstructor.
     */
    @Override
    @NotNull
    TypeConstructor getTypeConstructor();

    /**
     * Narrows the inherited return type so that callers get the unsubstituted parameter descriptor
     * without a cast.
     */
    @NotNull
    TypeParameterDescriptor getOriginal();
}
