/*
 * Lets each list item configure its own ItemBinding through its ItemBindCallback. The adapter
 * position is not passed on.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.annotation.NonNull;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ViewModelItemBinder<T extends ItemBindCallback> implements OnItemBind<T> {
    @Override
    public void onItemBind(@NonNull ItemBinding itemBinding, int position, T item) {
        item.onItemBind(itemBinding);
    }
}
