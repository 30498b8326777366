/*
 * Creates the empty EnumSet that Gson fills during deserialization, taking the enum class from the
 * first type argument of the stored parameterized type. A raw type, or an argument that is not a
 * plain Class such as a wildcard or type variable, makes construct throw a JsonIOException naming
 * the type.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class EnumSetConstructor<T> implements ObjectConstructor<T> {
   /**
    * Holds the full EnumSet type, not the element type on its own.
    */
   private final Type elementType;

   public EnumSetConstructor(Type elementType) {
      this.elementType = elementType;
   }

   @Override
   public T construct() {
      Type type = this.elementType;
      if (type instanceof ParameterizedType) {
         Type argumentType = ((ParameterizedType)type).getActualTypeArguments()[0];
         if (argumentType instanceof Class) {
            return (T)EnumSet.noneOf((Class)argumentType);
         } else {
            StringBuilder message = new StringBuilder("Invalid EnumSet type: ");
            message.append(this.elementType);
            throw new JsonIOException(message.toString());
         }
      } else {
         StringBuilder message = new StringBuilder("Invalid EnumSet type: ");
         message.append(this.elementType.toString());
         throw new JsonIOException(message.toString());
      }
   }
}
