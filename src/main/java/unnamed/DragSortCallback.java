/*
 * Drives drag-to-reorder for an ImageEditorAdapter through ItemTouchHelper, with long press
 * starting the drag and no swiping. getMovementFlags decides which items may move and in which
 * directions. onSelectedChanged withholds the default selection handling from the trailing item
 * unless the data holds maxImageCount + 1 entries. onMove reorders the adapter's list in place and
 * then notifies the adapter.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 拖动排序回调
 */
public class DragSortCallback extends ItemTouchHelper.Callback {

    private ImageEditorAdapter adapter;

    public DragSortCallback(Context mContext, ImageEditorAdapter adapter) {
        super();
        this.adapter = adapter;
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }


    /**
     * 拖动方向
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Items of the add type get no flags and cannot be dragged. Other items move in four
        // directions in a grid and only vertically in any other layout; swipe flags are always 0.
        int position = viewHolder.getAdapterPosition();
        int viewType = adapter.getItemViewType(position);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            //网格拖动
            if (viewType == ImageEditorAdapter.addType) {
                return makeMovementFlags(0, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }
        } else {
            if (viewType == ImageEditorAdapter.addType) {
                return makeMovementFlags(0, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }
    }

    /**
     * 选中的item变化时调用；添加按钮不参与拖拽
     *
     * @param actionState 目前有 ItemTouchHelper.ACTION_STATE_IDLE 空闲; ItemTouchHelper.ACTION_STATE_SWIPE 滑动; ItemTouchHelper.ACTION_STATE_DRAG 拖拽
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            // The default selection handling runs only when the data holds maxImageCount + 1
            // entries, or when the holder is not at the last adapter position.
            if (adapter.getData().size() == ImageEditorAdapter.maxImageCount + 1 || viewHolder.getAdapterPosition() != adapter.getItemCount() - 1) {
                super.onSelectedChanged(viewHolder, actionState);
            }
        }
    }

    /**
     * 长按拖动是否开启
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }


    /**
     * 拖动数据交换
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        List<CoverImageInfo> mSourceData = adapter.getData();
        // A move is accepted when the data holds maxImageCount + 1 entries, or when it neither
        // starts at the last position nor lands on or past it. A rejected move returns false, so
        // the list stays unchanged.
        if (adapter.getData().size() == ImageEditorAdapter.maxImageCount + 1 || (fromPosition != adapter.getItemCount() - 1 && toPosition < adapter.getItemCount() - 1)) {
            if (fromPosition < toPosition) {
                // Adjacent swaps shift the item one step at a time. Moving from 1 to 4 swaps
                // (1,2), (2,3) and (3,4), so the item ends at 4 and the items in between move up
                // by one.
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mSourceData, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mSourceData, i, i - 1);
                }
            }
            // The adapter's itemMoved hook gets the target position before the RecyclerView is
            // notified of the move.
            adapter.itemMoved(toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    /**
     * Left empty because every flag set returned by getMovementFlags has no swipe directions.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
