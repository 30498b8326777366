package unnamed;

import android.content.Context;
import android.view.SubMenu;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SubMenuAwareMenu extends MenuBuilder {

    public SubMenuAwareMenu(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        // The new item gets a ItemsChangeAwareMenuPopup tied to this menu. The popup is returned so
        // callers add their entries to it.
        MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
        ItemsChangeAwareMenuPopup subMenu = new ItemsChangeAwareMenuPopup(getContext(), this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }

}
