package unnamed;

import androidx.annotation.NonNull;

/**
 * A descriptor that carries a visibility. The getter is annotated as never returning null.
 */
public interface DeclarationWithVisibility extends Descriptor {
    @NonNull
    VisibilityKind getVisibility();
}
