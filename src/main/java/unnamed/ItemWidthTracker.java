/*
 * Tracks which items of a horizontal row fall inside a visible width and reports each index when
 * it comes into view. Each item's left edge is the running sum of the widths before it. The
 * constructor reports the first view. Each scroll call works out the visible range from the
 * offset, passes only new indices to showAction and, when clearUnselected is set, forgets indices
 * outside the range so they are reported again when they return.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class ItemWidthTracker {
    private final boolean clearUnselected;
    private final int allWidth;
    private final List<Integer> itemWidths;
    private final int dataSize;
    private final Function1<ArrayList<Integer>, Unit> showAction;
    /**
     * Used as a set: each key maps to itself, and a present key means the index has already been
     * reported.
     */
    private HashMap<Integer, Integer> selectedIndices = new HashMap<>();
    private int scrollOffset = 0;
    // indices newly shown by the latest scroll
    private final ArrayList<Integer> addedIndices = new ArrayList<>();


    public ItemWidthTracker(int allWidth, List<Integer> itemWidths, int dataSize, Function1<ArrayList<Integer>, Unit> showAction, boolean clearUnselected) {
        this.clearUnselected = clearUnselected;
        this.allWidth = allWidth;
        this.itemWidths = itemWidths;
        this.dataSize = dataSize;
        this.showAction = showAction;

        try {
            if (NullChecker.isEmpty(itemWidths)) return;
            if (showAction != null) {
                // The first left edge starts at DimenUtil.getDimenValue(20), not zero; with widths
                // [50,50,50], allWidth 100 and that offset d between 0 and 50, left edges d, 50+d
                // and 100+d give indices 0 and 1.
                int preScrollX = DimenUtil.getDimenValue(20);
                ArrayList<Integer> integerArrayList = new ArrayList<>();
                for (int index = 0; index < itemWidths.size(); index++) {
                    if (preScrollX < allWidth) {
                        integerArrayList.add(index);
                        selectedIndices.put(index, index);
                    }
                    preScrollX += itemWidths.get(index);
                }
                // Called even when no item starts inside allWidth, in which case the list is
                // empty.
                showAction.invoke(integerArrayList);
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }

    public static List<Integer> getViewChildWidths(ViewGroup contentLayout) {
        try {
            // Widths are collected in child order, skipping null children; a null layout or any
            // exception gives an empty list.
            if (contentLayout == null) return new ArrayList<>();
            List<Integer> widths = new ArrayList<>();
            for (int index = 0; index < contentLayout.getChildCount(); index++) {
                View childAt = contentLayout.getChildAt(index);
                if (childAt == null) continue;
                widths.add(childAt.getWidth());
            }
            return widths;
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return new ArrayList<>();
    }

    public ArrayList<Integer> getIntegers() {
        return new ArrayList<>(selectedIndices.keySet());
    }

    public void scroll(int scrollX) {
        try {
            if (showAction == null) return;
            if (NullChecker.isEmpty(itemWidths)) return;
            addedIndices.clear();
            int fristIndex = 0;
            int scrollX0 = -scrollX;
            scrollOffset = scrollX0;
            // Right edges are summed from -scrollX, and the first one past 0 is the first visible
            // item; scrollX1 then holds the next item's left edge. With widths [40,40,40,40],
            // allWidth 100 and scrollX 50, edges -10 and 30 give fristIndex 1; the later left
            // edges 30 and 70 are below 100, so lastIndex becomes 3.
            int scrollX1 = scrollX0;
            for (int index = fristIndex; index < itemWidths.size(); index++) {
                Integer width = itemWidths.get(index);
                if (width == null) return;
                scrollX1 += width;
                if (scrollX1 > 0) {
                    fristIndex = index;
                    break;
                }
            }

            if (selectedIndices.get(fristIndex) == null) {
                addedIndices.add(fristIndex);
                selectedIndices.put(fristIndex, fristIndex);
            }

            int lastIndex = fristIndex;
            for (int index = fristIndex + 1; index < itemWidths.size(); index++) {
                Integer width = itemWidths.get(index);
                // A null width is skipped without moving scrollX1, so that item takes no space.
                if (width == null) continue;
                if (scrollX1 < allWidth) {
                    if (!selectedIndices.containsKey(index)) {
                        addedIndices.add(index);
                        selectedIndices.put(index, index);
                    }
                    // If no later item fits, lastIndex stays fristIndex.
                    lastIndex = index;
                }
                scrollX1 += width;
            }

            if (!NullChecker.isEmpty(addedIndices)) {
                // The callback receives the addedIndices field itself, which the next scroll call
                // clears.
                showAction.invoke(addedIndices);
            }

            if (clearUnselected) {

                //做减法
                for (int index = 0; index < itemWidths.size(); index++) {
                    if (index >= fristIndex && index <= lastIndex)
                        continue;
                    selectedIndices.remove(index);
                }
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }
}
