/*
 * Base for selection listeners: subclasses must handle a changed selection, while incomplete
 * changes are ignored by default.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class SelectionCallback<S> {

    public abstract void onSelectionChanged(@NonNull S selection);


    public void onIncompleteSelectionChanged() {}
}
