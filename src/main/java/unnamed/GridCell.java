/*
 * Holds a span from start to end, fixed x and y coordinates, and a mutable index that stays -1
 * until setIndex or computeIndex assigns it; isInColumn tests that index against x.
 */
package unnamed;

public final class GridCell {
    private static final int NO_INDEX = -1;
    private final int end;
    private int index = NO_INDEX;
    private final int start;
    private final int x;
    private final int y;

    public GridCell(int start, int end, int x, int y) {
        this.start = start;
        this.end = end;
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return this.x;
    }

    public int getEnd() {
        return this.end;
    }

    public int getIndex() {
        return this.index;
    }

    public int getStart() {
        return this.start;
    }

    public int getY() {
        return this.y;
    }

    public int getLength() {
        return this.end - this.start;
    }

    public boolean isInColumn() {
        return isIndexInColumn(this.index);
    }

    // Columns are grouped in threes; an index matches when its group starts at x.
    public boolean isIndexInColumn(int i) {
        // Example: index 8 gives 8 % 3 * 3 = 6, so it matches only a cell with x equal to 6.
        return i != -1 && this.x == (i % 3) * 3;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void computeIndex() {
        // Integer division on both terms: x 7 and y 65 give 65 / 30 * 3 + 7 / 3 = 6 + 2 = 8.
        this.index = (this.y / 30 * 3) + (this.x / 3);
    }

    @Override
    public String toString() {
        return this.index + "|" + this.y;
    }
}
