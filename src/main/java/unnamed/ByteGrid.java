package unnamed;

import java.util.Arrays;

/**
 * A grid of byte values.
 * <p>
 * Bytes are also called {@code colors}.
 */
public final class ByteGrid {
    /**
     * Rows come first, so a cell is cells[y][x]; width and height never change after construction.
     */
    private final byte[][] cells;
    private final int width;
    private final int height;

    /**
     * Constructor of a grid of a specified {@code width} and {@code height}.
     */
    public ByteGrid(int width, int height) {
        // Allocates height rows of width bytes each; a negative size throws
        // NegativeArraySizeException.
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * Fills the entire grid with the {@code color}.
     */
    public void clear(byte color) {
        for (byte[] row : cells) {
            Arrays.fill(row, color);
        }
    }

    /**
     * Returns the color byte value at position ({@code x}, {@code y}).
     */
    public byte get(int x, int y) {
        // There is no bounds check; x or y out of range throws ArrayIndexOutOfBoundsException.
        return cells[y][x];
    }

    /**
     * Return underlying bytes.
     */
    public byte[][] getArray() {
        // Returns the live array, so writes through it change this grid.
        return cells;
    }

    /**
     * Returns the height of the grid.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Returns the width of the grid.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the color {@code value} at position ({@code x}, {@code y}).
     */
    public void set(int x, int y, byte value) {
        cells[y][x] = value;
    }

    /**
     * Returns string representation of the grid.
     */
    @Override
    public String toString() {
        // This is only the starting capacity. Output is 2*width*height + height chars, e.g. a 3x2
        // grid gives 14, and the builder grows when that exceeds the estimate.
        StringBuilder builder = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] row = cells[y];
            for (int x = 0; x < width; ++x) {
                switch (row[x]) {
                case 0:
                    builder.append(" 0");
                    break;
                case 1:
                    builder.append(" 1");
                    break;
                // Values other than 0 and 1 print as two spaces, which keeps the columns aligned.
                default:
                    builder.append("  ");
                }
            }
            builder.append('\n');
        }
        return builder.toString();
    }

    /**
     * Same as {@link #set(int, int, byte)}.
     */
    public void set(int x, int y, int value) {
        // Only the low 8 bits are kept, e.g. 257 stores 1 and 255 stores -1.
        cells[y][x] = (byte) value;
    }

    /**
     * Same as {@link #set(int, int, byte)} except that {@code true} maps to
     * byte 1 and {@code false} to byte 0.
     */
    public void set(int x, int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }
}
