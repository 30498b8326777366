/*
 * Kotlin reflection descriptor that adds a non-null KotlinType getter to ValueDescriptor and
 * redeclares getContainingDeclaration with a non-null return.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

/**
 * 带有类型信息的描述符.
 */
public interface TypedDescriptor extends ValueDescriptor {
    @NotNull
    KotlinType getType();
    
    /**
     * Redeclared here to return DeclarationDescriptor with the zd6 annotation.
     */
    @NotNull
    @Override
    DeclarationDescriptor getContainingDeclaration();
}
