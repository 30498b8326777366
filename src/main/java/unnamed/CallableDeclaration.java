package unnamed;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A callable declaration with receivers, value and type parameters, and a return type.
 */
public interface CallableDeclaration extends SharedBase, DeclarationWithVisibility, CopyableDescriptor<CallableDeclaration> {
   @NotNull
   CallableDeclaration getOriginal();

   @NotNull
   Collection<? extends CallableDeclaration> getOverriddenDescriptors();

   /**
    * Null when absent; check before use.
    */
   @Nullable
   SubstitutableType getDispatchReceiverParameter();

   @Nullable
   SubstitutableType getExtensionReceiverParameter();

   @NotNull
   List<ValueParameterElement> getValueParameters();

   /**
    * May be null; callers must check before use.
    */
   @Nullable
   KotlinType getReturnType();

   @NotNull
   List<TypeParameterElement> getTypeParameters();

   boolean hasSynthesizedParameterNames();

   /**
    * The key's type fixes V, so no cast is needed. May return null.
    */
   @Nullable
   <V> V getUserData(CallableDeclaration.UserDataKey<V> key);

   /**
    * Marker type; an instance serves only as an identity passed to getUserData.
    */
   public interface UserDataKey<V> {
   }
}
