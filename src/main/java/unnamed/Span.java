/*
 * Immutable range with an index and an integer tag; the end is computed once as start plus length.
 */
package unnamed;

public final class Span {

    private final int index;
    private final int tag;
    private final int end;
    private final int length;
    private final int start;

    public Span(int index, int start, int length, int tag) {
        this.index = index;
        this.tag = tag;
        this.start = start;
        this.length = length;
        // Start 4 with length 3 gives end 7; the int sum wraps for very large values.
        this.end  = start + length;
    }

    public int getIndex() {
        return index;
    }

    public int getTag() {
        return tag;
    }

    public int getEnd() {
        return end;
    }

    public int getLength() {
        return length;
    }

    public int getStart() {
        return start;
    }
}
