/*
 * Read-only model of a callable Kotlin declaration used by reflection. It joins naming and
 * containment from DeclarationDescriptorNonRoot with visibility, and with substitution that yields
 * another CallableDeclaration. It exposes receivers, value and type parameters, the return type,
 * and user data looked up by key.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot;
import kotlin.reflect.jvm.internal.impl.descriptors.Substitutable;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

public interface CallableDeclaration extends DeclarationDescriptorNonRoot, DeclarationWithVisibility, Substitutable<CallableDeclaration> {
   @NotNull
   CallableDeclaration getOriginal();

   @NotNull
   Collection<? extends CallableDeclaration> getOverriddenDescriptors();

   @Nullable
   SubstitutableType getDispatchReceiverParameter();

   @Nullable
   SubstitutableType getExtensionReceiverParameter();

   @NotNull
   List<ValueParameterDescriptor> getValueParameters();

   @Nullable
   KotlinType getReturnType();

   @NotNull
   List<TypeParameterDescriptor> getTypeParameters();

   boolean hasSynthesizedParameterNames();

   /**
    * The key's type parameter fixes the type of the returned value, so callers need no cast.
    */
   @Nullable
   <V> V getUserData(CallableDeclaration.UserDataKey<V> key);

   /**
    * Marker interface whose instances serve only as lookup keys for getUserData.
    */
   public interface UserDataKey<V> {
   }
}
