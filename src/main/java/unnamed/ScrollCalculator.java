/*
 * Estimates scroll-bar extent, offset and range for a RecyclerView layout manager from only the
 * first and last visible views. Each value is counted in items, or in pixels scaled from the
 * average visible item size when the range flag is set. All three return 0 when there are no
 * children, no items, or either view is null. The values are comparable only when given the same
 * views and flag.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollCalculator {

    /**
     * Private so the class is used only through its static methods.
     */
    private ScrollCalculator() {

    }

    /**
     * Visible extent: the number of visible items, or, with rangeParameter, the decorated
     * span between the two views capped at the total space.
     */
    public static int computeItemCount(RecyclerView.State state, OrientationHelper orientation, View firstView, View lastView, RecyclerView.LayoutManager layoutManager, boolean rangeParameter) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0 || state.getItemCount() == 0) {
            return 0;
        } else {
            if (firstView != null && lastView != null) {
                if (!rangeParameter) {
                    // Item-count mode: positions 5 and 7 give 3 visible items, in either order
                    // thanks to abs.
                    return Math.abs(layoutManager.getPosition(firstView) - layoutManager.getPosition(lastView)) + 1;
                } else {
                    int minChildRight = orientation.getDecoratedEnd(lastView);
                    int maxChildLeft = orientation.getDecoratedStart(firstView);
                    int rangeWidth = minChildRight - maxChildLeft;
                    // Pixel mode takes the distance from the first view's decorated start to the
                    // last view's decorated end, capped at the total space. For example, start -40
                    // and end 260 give 300.
                    return Math.min(orientation.getTotalSpace(), rangeWidth);
                }
            } else {
                return 0;
            }
        }
    }

    public static int computeScrollOffset(RecyclerView.State state, OrientationHelper orientation, View firstView, View lastView, RecyclerView.LayoutManager layoutManager, boolean rangeParameters, boolean reverse) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0 || state.getItemCount() == 0) {
            return 0;
        } else {
            if (firstView != null && lastView != null) {
                int minIndex = Math.min(layoutManager.getPosition(firstView), layoutManager.getPosition(lastView));
                int maxIndex = Math.max(layoutManager.getPosition(firstView), layoutManager.getPosition(lastView));
                int itemCountBeforeVisibleRange;
                if (reverse) {
                    // In reverse layouts, the items before the visible window are those after the
                    // highest position. For example, 20 items with a maximum position of 7 give
                    // 12.
                    itemCountBeforeVisibleRange = Math.max(0, state.getItemCount() - maxIndex - 1);
                } else {
                    itemCountBeforeVisibleRange = Math.max(0, minIndex);
                }

                if (!rangeParameters) {
                    return itemCountBeforeVisibleRange;
                } else {
                    int visibleItemCount = Math.abs(layoutManager.getPosition(firstView) - layoutManager.getPosition(lastView)) + 1;
                    float averageRangeLength = (float)Math.abs(orientation.getDecoratedEnd(lastView) - orientation.getDecoratedStart(firstView));
                    float averageSizePerRow = averageRangeLength / (float)visibleItemCount;
                    // Items before the window times the average item size, plus how far the first
                    // view sits past the start padding. For example, 5 items at 100 px plus (0 −
                    // (−40)) gives 540.
                    return Math.round((float)itemCountBeforeVisibleRange * averageSizePerRow + (float)(orientation.getStartAfterPadding() - orientation.getDecoratedStart(firstView)));
                }
            } else {
                return 0;
            }
        }
    }

    public static int computeScrollRange(RecyclerView.State state, OrientationHelper orientation, View firstVisibleView, View lastVisibleView, RecyclerView.LayoutManager layoutManager, boolean rangeParameters) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0 || state.getItemCount() == 0) {
            return 0;
        }

        if (firstVisibleView != null && lastVisibleView != null) {
            if (!rangeParameters) {
                return state.getItemCount();
            } else {
                // Average size of a visible item, scaled to the whole item count
                int visibleRangeLength = orientation.getDecoratedEnd(lastVisibleView) - orientation.getDecoratedStart(firstVisibleView);
                int visibleItemRange = Math.abs(layoutManager.getPosition(firstVisibleView) - layoutManager.getPosition(lastVisibleView)) + 1;
                // For example, 300 px over 3 visible items averages 100 px, and times 20 items
                // gives a range of 2000.
                return (int)((float)visibleRangeLength / visibleItemRange * state.getItemCount());
            }
        } else {
            return 0;
        }
    }
}
