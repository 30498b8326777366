/*
 * Keeps one GridCell per row Y in an array that covers every row from the bounds' minimum Y to its
 * maximum Y inclusive. toIndex turns a row into an array position by subtracting the minimum Y,
 * and every accessor goes through it, so a row outside the bounds throws
 * ArrayIndexOutOfBoundsException. When the requested row is empty, findNearestSlot falls back to
 * nearby filled rows.
 */
package unnamed;

import java.util.Formatter;

/**
 * 按行(Y)存放单元格的表，行范围由边界的最小Y到最大Y决定
 */
public class IndexedSlotTable {

    /**
     * 邻近查找的半径(在index前后各4行内查找)
     */
    private static final int SEARCH_RADIUS = 5;

    /**
     * 表的边界
     */
    private final BoundingBox bounds;

    /**
     * 按行排列(按Y排列)
     */
    private final GridCell[] slots;

    public IndexedSlotTable(BoundingBox bounds) {
        this.bounds = new BoundingBox(bounds);
        // For example, minY 10 and maxY 14 give 5 slots, and row 12 lives at position 2.
        this.slots = new GridCell[bounds.getMaxY() - bounds.getMinY() + 1];
    }

    /**
     * 获取表的边界
     */
    public final BoundingBox getBounds() {
        return bounds;
    }

    /**
     * 获取index行的单元格
     * @param index 行索引(Y)
     * @return index行的单元格，可能为null
     */
    public final GridCell getSlot(int index) {
        return slots[toIndex(index)];
    }

    /**
     * 获取index行的单元格，
     * 不存在时依次向前、向后查找最近的非空单元格
     * @param index 行索引
     * @return 找到的单元格，找不到返回null
     */
    public final GridCell findNearestSlot(int index) {
        {
            GridCell currentSlot = this.getSlot(index);
            if (currentSlot != null) {
                return currentSlot;
            }
        }
        // i runs from 1 to 4, checking the lower row before the higher one at each distance. So if
        // rows 11 and 13 are both filled, asking for empty row 12 returns row 11's cell.
        // Neighbours beyond the array ends are skipped.
        for (int i = 1; i < SEARCH_RADIUS; ++i) {
            int lessIndex = toIndex(index) - i;
            if (lessIndex >= 0) {
                GridCell lessSlot = this.slots[lessIndex];
                if (lessSlot != null) {
                    return lessSlot;
                }
            }
            int moreIndex = toIndex(index) + i;
            if (moreIndex < this.slots.length) {
                GridCell moreSlot = this.slots[moreIndex];
                if (moreSlot != null) {
                    return moreSlot;
                }
            }
        }
        return null;
    }

    /**
     * 所有行
     * @return slots
     */
    public final GridCell[] getSlots() {
        // The array itself is returned, so writes into it change the table.
        return slots;
    }

    /**
     * 将行号转换为数组下标(减去边界的最小Y)
     * @param index 行号
     * @return 数组下标
     */
    public final int toIndex(int index) {
        return index - this.bounds.getMinY();
    }

    /**
     * 设置index行的单元格
     * @param index 行号
     * @param cell 单元格
     */
    public final void setSlot(int index, GridCell cell) {
        this.slots[toIndex(index)] = cell;
    }

    @Override
    public String toString() {
        // Each line shows the array position counted from 0, not the row Y, followed by the cell's
        // index and Y. Empty rows leave both columns blank.
        try (final Formatter formatter = new Formatter()) {
            int ii = 0;
            for (final GridCell cell : this.slots) {
                if (cell == null) {
                    formatter.format("%3d:    |   %n", ii++);
                } else {
                    formatter.format("%3d: %3d|%3d%n", ii++, cell.getIndex(), cell.getY());
                }
            }
            return formatter.toString();
        }
    }
}
