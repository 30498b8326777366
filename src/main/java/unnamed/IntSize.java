/*
 * Immutable pair of non-negative int width and height with value equality and a text form such as
 * 3x4.
 */
package unnamed;

public final class IntSize {

    private final int width;
    private final int height;

    public IntSize(int width, int height) {
        // A negative width or height throws IllegalArgumentException; zero is allowed.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }

        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IntSize) {
            IntSize other = (IntSize) o;
            return this.width == other.width && this.height == other.height;
        }
        return false;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // For example, 3x4 hashes to 3*32713+4 = 98143. Large widths overflow and wrap, and equal
        // sizes still get equal hashes.
        return width * 32713 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
