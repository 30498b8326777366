/*
 * Receives hover-enter and hover-exit for a menu item inside its `MenuBuilder`. The annotation
 * limits use to the library-group prefix scope.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public interface MenuItemHoverListener {
    void onItemHoverEnter(@NonNull MenuBuilder baseMenu, @NonNull MenuItem menuItem);

    void onItemHoverExit(@NonNull MenuBuilder baseMenu, @NonNull MenuItem menuItem);
}
