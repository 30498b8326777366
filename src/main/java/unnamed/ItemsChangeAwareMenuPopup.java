package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Submenu that reports its item changes to the parent menu as well.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ItemsChangeAwareMenuPopup extends SubMenuBuilder {
    public ItemsChangeAwareMenuPopup(Context context, SubMenuAwareMenu menu, MenuItemImpl itemImpl) {
        super(context, menu, itemImpl);
    }

    @Override
    public void onItemsChanged(boolean structureChanged) {
        // Propagates the change so the parent refreshes; the parent must be a MenuBuilder or the cast
        // throws.
        super.onItemsChanged(structureChanged);
        ((MenuBuilder) getParentMenu()).onItemsChanged(structureChanged);
    }
}
