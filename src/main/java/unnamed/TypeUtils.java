/*
 * Type-checking contract for KotlinType values, with subtype and equality tests, a nested
 * argument-equality hook and a shared instance taken from TypeSystem.DEFAULT.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface TypeUtils {

    boolean isSubtypeOf(@NonNull KotlinType subtype, @NonNull KotlinType supertype);

    interface TypeEquality {
        boolean equals(@NonNull TypeArgument first, @NonNull TypeArgument second);
    }

    /**
     * 检查两个类型是否等价
     */
    boolean equalTypes(@NonNull KotlinType a, @NonNull KotlinType b);

    TypeUtils instance = TypeSystem.DEFAULT.getDefault();

}
