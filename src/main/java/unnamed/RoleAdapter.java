package unnamed;

import java.util.Collections;

/**
 * The role-card list of RoleSetActivity: a ModelAdapter whose rows can be moved by drag (the new
 * order is the adapter's model order) and removed by swipe.
 */
public class RoleAdapter extends ModelAdapter {

    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= models.size() || toPosition >= models.size()) {
            return;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(models, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(models, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public void onItemDismiss(int position) {
        if (position < 0 || position >= models.size()) {
            return;
        }
        models.remove(position);
        notifyItemRemoved(position);
    }
}
