/*
 * An immutable event holding a non-null MenuItem. Its equality, hash and string form all come from
 * that item.
 */
package unnamed;

import android.view.MenuItem;

import java.util.Objects;
import androidx.annotation.NonNull;
import com.jakewharton.rxbinding2.view.MenuItemActionViewEvent;

public final class MenuItemActionViewExpandEvent extends MenuItemActionViewEvent {

    private final MenuItem menuItem;

    public MenuItemActionViewExpandEvent(MenuItem menuItem) {
        Objects.requireNonNull(menuItem, "Null menuItem");
        this.menuItem = menuItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Only another instance of this exact class can be equal, and only when its menu item is
        // equal.
        if (o instanceof MenuItemActionViewExpandEvent) {
            MenuItemActionViewExpandEvent that = (MenuItemActionViewExpandEvent) o;
            return this.menuItem.equals(that.menuItem());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The item's hash is XORed with a fixed constant.
        return this.menuItem.hashCode() ^ 0xf4243;
    }

    @Override
    @NonNull
    public MenuItem menuItem() {
        return this.menuItem;
    }

    @Override
    public String toString() {
        return "MenuItemActionViewExpandEvent{menuItem=" + this.menuItem + "}";
    }
}
