/*
 * Gives any implementing declaration a non-null Kotlin Name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface NamedElement {
   @NotNull
   Name getName();
}
