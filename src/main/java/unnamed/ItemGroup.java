/*
 * Holds a list of items with an index and a reversed flag. The list is copied on construction.
 * Equality and hashing use only the items and the flag, never the index, so groups at different
 * indices with the same contents are equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup {
    private final boolean reversed;
    private final List<ListItem> items;
    private final int index;

    public ItemGroup(List<ListItem> list, int index, boolean reversed) {
        // Copying means later changes to the caller's list do not alter this group, though
        // getItems returns the internal copy itself.
        this.items = new ArrayList<ListItem>(list);
        this.index = index;
        this.reversed = reversed;
    }

    public List<ListItem> getItems() {
        return this.items;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean itemsEqual(List<ListItem> list) {
        // Compares in order using List.equals, so the same items in another order do not match.
        return this.items.equals(list);
    }

    public boolean isReversed() {
        return this.reversed;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ItemGroup)) {
            return false;
        }
        ItemGroup itemGroup = (ItemGroup)object;
        return this.items.equals(itemGroup.getItems()) && this.reversed == itemGroup.reversed;
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, so equal groups always get the same hash.
        return this.items.hashCode() ^ Boolean.valueOf(this.reversed).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + this.items + " }";
    }
}
