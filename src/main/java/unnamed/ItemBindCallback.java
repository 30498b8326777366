/*
 * Callback that receives an ItemBinding to configure when an item is bound.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.annotation.NonNull;

public interface ItemBindCallback {
    void onItemBind(@NonNull ItemBinding itemBinding);
}
