package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 和ItemTouchHelper.Callback配合，完成对Item操作的效果ui
 */
public interface ItemTouchUiCallback {

    /**
     * 当ItemView被选中时被回调,以开始ItemView的滑动或拖拽。
     */
    void onSelected(View view);

    /**
     * 当ItemView被释放时被回调,以结束ItemView的滑动或拖拽。
     */
    void clearView(View view);

    /**
     * 当ItemView被滑动或拖拽时被回调。
     *
     *  @param canvas        画布,用于描绘ItemView背后的View元素。
     *  @param recyclerView  RecycleView。
     *  @param view          被侧滑或拖拽的View。
     *  @param dX            被侧滑或拖拽的View,在x轴上的当前位置。
     *  @param dY            被侧滑或拖拽的View,在y轴上的当前位置。
     *  @param actionState   动作状态.
     *  @param isCurrentlyActive 用户触摸屏幕时返回，用户释放的状态为false.
     */
    void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * 当ItemView被滑动或拖拽时被回调。
     *
     *  @param canvas        画布,用于描绘ItemView前方的View元素。
     *  @param recyclerView  RecycleView。
     *  @param view          被侧滑或拖拽的View。
     *  @param dX            被侧滑或拖拽的View,在x轴上的当前位置。
     *  @param dY            被侧滑或拖拽的View,在y轴上的当前位置。
     *  @param actionState   动作状态.
     *  @param isCurrentlyActive 用户触摸屏幕时返回，用户释放的状态为false.
     */
    void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

}
