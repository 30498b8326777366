package unnamed;

import java.util.Collections;

/**
 * The drawer's game list: a ModelAdapter whose rows can be dragged into a new order (onItemMove)
 * or taken out (onItemDismiss), as the game-sort ItemTouchHelper callbacks ask.
 */
public class GameSortAdapter extends ModelAdapter {

    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= models.size() || toPosition >= models.size()) return;
        Collections.swap(models, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void onItemDismiss(int position) {
        if (position < 0 || position >= models.size()) return;
        models.remove(position);
        notifyItemRemoved(position);
    }
}
