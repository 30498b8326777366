package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Anything that carries a Name. getName is declared never to return null.
 */
public interface NamedElement {
   @NotNull
   Name getName();
}
