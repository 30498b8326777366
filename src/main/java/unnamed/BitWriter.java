/*
 * Builds a byte array in which each element holds one bit as 0 or 1. Runs are written from a
 * cursor, and the array can then be widened by repeating each element.
 */
package unnamed;

/**
 * Stores bits as bytes, appended in runs from the current position.
 */
public final class BitWriter {

    private final byte[] data;
    private int position;

    public BitWriter(int sizeOfArray) {
        this.data = new byte[sizeOfArray];
        this.position = 0;
    }

    private void set(int position, boolean value) {
        this.data[position] = (byte) (value ? 1 : 0);
    }

    /**
     * Writes from the cursor onward and advances it. There is no bounds check, so a run past the
     * array's end throws once the array is full.
     */
    public void appendRun(boolean bit, int numberOfBits) {
        for (int i = 0; i < numberOfBits; i++) {
            set(position++, bit);
        }
    }

    /**
     * Each element is repeated factor times: data {1,0} with factor 3 gives {1,1,1,0,0,0}, and
     * factor 0 gives an empty array.
     */
    public byte[] stretchBytes(int factor) {
        int length = data.length * factor;
        byte[] array = new byte[length];
        for (int randomInt = 0; randomInt < array.length; randomInt++) {
            array[randomInt] = this.data[randomInt / factor];
        }
        return array;
    }

    /**
     * Overwrites one element directly and leaves the run cursor where it is.
     */
    public void setByte(int position, byte data) {
        this.data[position] = data;
    }
}
